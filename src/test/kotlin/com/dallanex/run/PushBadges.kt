/*
 * Sends FCM messages straight to the app's messaging service and checks the notifications and
 * stored data that follow. home() starts Home once and then grants notification permission; push()
 * clears earlier notifications so each check sees only its own message. For badges 22, 9 and 10,
 * the test removes three DataStore keys before each push and polls until every key is back and the
 * cardholder has stored readers.
 */
package com.dallanex.run

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dallanex.dallanexPresence.features.home.HomeSteps
import com.dallanex.dallanexPresence.services.AppFirebaseMessagingService
import com.dallanex.dallanexPresence.util.dataStore
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The push badges' routing: 1 reminds the user to turn Bluetooth on; 22, 9 and 10 refresh readers, application data and web-view details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PushBadges {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val steps = HomeSteps(compose)
    /**
     * Read through the steps' App on each access, rather than held in a field.
     */
    private val context get() = steps.app.context
    private val manager get() = context.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)

    private fun home() {
        // Home is closed once started; notification permission is granted afterwards, before any
        // push.
        steps.home().close()
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun push(badge: Int) {
        // Cancelling first leaves only this push's notification, which single() relies on.
        manager.cancelAll()
        // The payload sits as JSON under the "default" data key, with the badge given as a string.
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm")
            .addData("default", """{"title":"Notice $badge","alert":"Message $badge","badge":"$badge"}""").build())
    }

    @Test
    fun badgeOneRemindsOnlyWhileBluetoothIsOff() {
        home()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        push(1)
        // single() fails unless exactly one notification was posted.
        assertEquals("Please Turn ON Bluetooth to enable services.", notifications.allNotifications.single().extras.getString("android.text"))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        push(1)
        // With Bluetooth on, badge 1 posts nothing.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun badges22And9And10RefreshTheStoredData() {
        val keys = listOf(stringPreferencesKey("lastUpdatedDate"), stringPreferencesKey("webViewDetails"), booleanPreferencesKey("isAccessProfileGiven"))
        home()
        val db = KSDatabaseUtil.getDatabaseInstance(context)
        val cardholder = KSAppPreference.getPrimaryUserCardHolderId()
        for (badge in listOf(22, 9, 10)) {
            // Called with null reader data before each push. The poll then waits for readers to be
            // stored for the cardholder again.
            KSDatabaseUtil.deleteAndSaveReaders(db, cardholder, null, null)
            runBlocking { context.dataStore.edit { p -> keys.forEach { p.remove(it) } } }
            push(badge)
            compose.waitUntil(60_000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                keys.all { runBlocking { getValue(context, it) } != null } && KSDatabaseUtil.getReadersByCardholderId(db, cardholder).isNotEmpty()
            }
            // savedIntent is the intent that tapping the notification would open. Badge 22 marks
            // it with fromHome, and the others with a fromNotification value.
            val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
            if (badge == 22) assertTrue(opens.hasExtra("fromHome")) else assertEquals("Notifications", opens.getStringExtra("fromNotification"))
        }
        // The database handle opened above is closed once all three badges have been checked.
        KSDatabaseUtil.closeDatabase(db)
    }
}
