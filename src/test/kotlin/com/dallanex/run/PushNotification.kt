/*
 * Onboards a user, then drives the app's Firebase messaging service directly to check both ends of
 * push handling. A token passed to onNewToken must come back from KSTokenManager. A data message
 * whose "default" entry holds JSON must become exactly one posted notification carrying the JSON's
 * title. Launching that notification's content intent must open a screen showing the alert text,
 * which is captured.
 */
package com.dallanex.run

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dallanex.dallanexPresence.services.AppFirebaseMessagingService
import com.dallanex.kastlesdk.KSTokenManager
import com.dallanex.testing.App
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The system hands the app's messaging service a token and a message; the message is shown and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PushNotification {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tokenAndMessage() {
        ShadowLog.stream = System.out
        // capture = true makes App.screen write files, which the "36-notifications" capture below
        // needs.
        val app = App(compose, capture = true)
        // The shadow application is granted the notification permission before any message
        // arrives.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Onboarding runs first and Home is closed again, so the service is exercised against an
        // app that is already onboarded.
        app.home().close()
        // setupService builds the service and runs onCreate, giving an instance whose callbacks
        // can be called directly.
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        service.onNewToken("fcm-token-k1")
        assertEquals("fcm-token-k1", KSTokenManager.getToken())

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("default",
            """{"title":"Lobby closed","alert":"The lobby closes at 6 pm","badge":"9","data":{"MessageId":"9501"}}""").build())
        // single() fails the test if the message posted no notification or more than one.
        val shown = shadowOf(app.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Lobby closed", shown.extras.getString("android.title"))
        // savedIntent is the intent inside the notification's PendingIntent; launching it stands
        // in for the user tapping the notification, and use closes the scenario afterwards.
        ActivityScenario.launch<Activity>(shadowOf(shown.contentIntent).savedIntent).use {
            app.waitFor("The lobby closes at 6 pm")
            app.screen("36-notifications")
        }
    }
}
