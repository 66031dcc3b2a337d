/*
 * Draws the presence tile and keeps it in step with BLE reader events from the SDK singleton. Each
 * composition registers this widget as the reader callback when the SDK instance exists. Scan,
 * error and unlock callbacks write the two shared companion flags, then redraw every widget of
 * this class through updateAll on the IO dispatcher, using the SDK's app context. The flags sit in
 * the companion so the icon lambda in the ui package can read them. Deleting the last remaining
 * widget unregisters the callback.
 */
package com.dallanex.dallanexPresence.common.widgets.main

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.updateAll
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.widgets.ui.AppWidgetContent
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PresenceWidgets : GlanceAppWidget(), KSBLECallback {

    /**
     * Glance keeps per-widget state in a Preferences DataStore under this definition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    @SuppressLint("ResourceType")
    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { Content() }

    @Composable
    fun Content() {
        // The null check skips registration while the SDK singleton is absent; since this runs on
        // every composition, a later redraw registers once the SDK exists.
        if (DallanexManager.getInstance() != null) {
            DallanexManager.getInstance().fetchReaderInteractor().registerReaderCallback(this)
        }
        // Fixed 125×157 dp tile with 10 dp corners; 8 dp padding on each side leaves 109×141 dp
        // for the content.
        AppWidgetContent(
            modifier = GlanceModifier
                .background(ImageProvider(R.drawable.widget_background))
                .appWidgetBackground()
                .cornerRadius(10.dp)
                .width(125.dp)
                .height(157.dp)
                .padding(8.dp)
        )
    }


    /**
     * Drops the reader callback before the base deletion runs when no other widget remains, so
     * scans stop trying to redraw removed widgets.
     */
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        // With widgets [A] and A being deleted, none { it != A } is true, so the callback is
        // dropped; with [A, B] it stays registered for B.
        if (DallanexManager.getInstance() != null &&
            GlanceAppWidgetManager(context).getGlanceIds(PresenceWidgets::class.java).none { it != glanceId }
        ) {
            DallanexManager.getInstance().fetchReaderInteractor().unregisterReaderCallback()
        }
        super.onDelete(context, glanceId)
    }

    override fun onBLEReaderScan(readerModel: KSBLEReaderModel?) {
        // A null model means no reader was found, so availability turns false; the unlock flag is
        // left unchanged.
        isReaderAvailable.value = readerModel != null
        // updateAll suspends, so it runs in a new IO coroutine and the callback returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            if (DallanexManager.getInstance() != null) {
                updateAll(DallanexManager.getInstance().appContext)
            }
        }
    }

    override fun notifyState(readerErrorModel: KSBLEReaderErrorModel?) {

    }

    override fun onError(readerErrorModel: KSBLEReaderErrorModel?) {
        // Clearing both flags makes the icon fall back to the plain reader image.
        isReaderAvailable.value = false
        isReaderUnlock.value = false
        CoroutineScope(Dispatchers.IO).launch {
            if (DallanexManager.getInstance() != null) {
                updateAll(DallanexManager.getInstance().appContext)
            }
        }
    }

    override fun onReaderProcessUpdate(readerModel: KSBLEReaderModel?) {
    }

    override fun onReaderUnlocked(readerInfo: KSBLEReaderModel?) {
        // An unlock turns the tile green until the next error.
        isReaderUnlock.value = true
        CoroutineScope(Dispatchers.IO).launch {
            if (DallanexManager.getInstance() != null) {
                updateAll(DallanexManager.getInstance().appContext)
            }
        }
    }

    companion object {
        /**
         * Process-wide flags shared by all widget instances; being in-memory, they start false
         * again after a process restart.
         */
        val isReaderAvailable: MutableState<Boolean> = mutableStateOf(false)
        val isReaderUnlock: MutableState<Boolean> = mutableStateOf(false)

    }
}
