/*
 * Builds the home-screen widget UI with Glance composables: an outer centered column holds a
 * header row with the app icon and name, above a rounded, full-size panel. The panel's background
 * colour is picked at composition from the reader state in PresenceWidgets and the user's
 * registration and PIN flags in KSAppPreference. Tapping the panel starts RegisterActivity. Each
 * composable builds the next one with a fresh GlanceModifier, so a caller's modifier reaches only
 * the outermost layout it is applied to.
 */
package com.dallanex.dallanexPresence.common.widgets.ui

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.widgets.main.PresenceWidgets
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

@SuppressLint("RestrictedApi")
@Composable
fun AppWidgetContent(modifier: GlanceModifier) {
    Column(
        GlanceModifier.then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PresenceWidget(GlanceModifier)
    }
}


@SuppressLint("RestrictedApi")
@Composable
fun PresenceWidget(modifier: GlanceModifier) {
    // fillMaxSize lets the header and the panel below share the whole widget area, with only 2dp
    // padding at top and bottom.
    Column(
        GlanceModifier.padding(vertical = 2.dp)
            .fillMaxSize()
    ) {
        Row(GlanceModifier.padding(bottom = 10.dp)) {
            val imageProvider = ImageProvider(R.mipmap.ic_app_icon)

            Image(
                imageProvider,
                contentDescription = null,
                modifier = GlanceModifier.height(25.dp).width(30.dp)
            )
            // The name is looked up through LocalContext, so it follows the device's resource
            // configuration, and this is the only place the modifier parameter is used.
            Text(
                text = LocalContext.current.getString(R.string.app_name),
                modifier = modifier.padding(start = 5.dp),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        PresenceWidgetOpenActivity(GlanceModifier)
    }
}


@SuppressLint("RestrictedApi")
@Composable
fun PresenceWidgetOpenActivity(modifier: GlanceModifier) {

    Column(GlanceModifier.then(modifier)) {
        // Checks run in order, so an unlocked reader is green even when the other flags are false.
        // Sky blue needs all three conditions: for example, an available reader with a registered
        // user but no PIN falls through to light gray.
        @ColorRes
        val backgroundColor = if (PresenceWidgets.isReaderUnlock.value) {
            R.color.green
        } else if (PresenceWidgets.isReaderAvailable.value && KSAppPreference.isRegisterUser() && KSAppPreference.isPinSet()) {
            R.color.skyblue
        } else {
            R.color.lightgray
        }

        // Any tap on the panel launches RegisterActivity with the Boolean parameter
        // "action-widget-key" set to true, whatever colour the panel shows.
        Column(
            modifier = modifier
                .cornerRadius(6.dp)
                .fillMaxSize()
                .clickable(
                    actionStartActivity<RegisterActivity>(
                        parameters = actionParametersOf(ActionParameters.Key<Boolean>("action-widget-key") to true)
                    ))
                .background(
                    backgroundColor
                ), // Background color
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The same text appears three times in a row, stacked and centered in the panel.
            Text(
                text = "Widget Demo",
                style = TextStyle(color = ColorProvider(Color.White), fontSize = 13.sp)
            )
            Text(
                text = "Widget Demo",
                style = TextStyle(color = ColorProvider(Color.White), fontSize = 13.sp)
            )
            Text(
                text = "Widget Demo",
                style = TextStyle(color = ColorProvider(Color.White), fontSize = 13.sp)
            )
        }
    }
}
