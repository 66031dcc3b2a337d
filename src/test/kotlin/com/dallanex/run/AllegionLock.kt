/*
 * Drives the Presence app's Compose UI under Robolectric. A resident onboards through the App
 * helper, then unlocks her apartment's lock from the Home tile by entering a PIN. The lock right
 * is then deleted on the stub server and the same tap is expected to show the SDK's payload access
 * failure message. Screens.capture saves a screenshot at both outcomes.
 */
package com.dallanex.run

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.chooseMode
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * A resident onboards (the Allegion set-up runs), her apartment's lock is found and unlocked from Home's tile;
 * once the lock's right is revoked, the tile shows the failed access.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AllegionLock {
    /**
     * An empty Compose rule fits here because the Home activity is started through
     * ActivityScenario, not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun herLockOpensFromHomeThenARevokedRightFails() {
        val app = App(compose, email = "jamie.lee@dallanex.example", phone = "2025550177")
        val context = app.context as Application
        // With biometrics reported unavailable, the tile tap leads to the PIN prompt that
        // tapWithPin waits for.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val home = app.onboard()
        // onboard returns what launches Home, and use closes the scenario when the test ends.
        ActivityScenario.launch<Activity>(home).use {
            app.waitFor("Jamie")
            chooseMode(4)
            // Waits for the tile, taps "Apartment 4B", and types the PIN "2468" one digit per box,
            // indexed from 0.
            fun tapWithPin() {
                app.waitFor("Tap to Unlock")
                app.tap("Apartment 4B")
                app.waitFor(app.text(R.string.enterPin))
                "2468".forEachIndexed { box, digit -> app.type(box, digit.toString()) }
            }
            tapWithPin()
            app.waitFor("Unlocked")
            Screens.capture("40-unlocked", compose)
            (URL(StubServer.root + "allegion/rights/right-5002-4b").openConnection() as HttpURLConnection).run { requestMethod = "DELETE"; responseCode }
            // The right was deleted just before this tap through a DELETE to the stub; reading
            // responseCode is what sends that request, so the revocation is in place before the
            // tap.
            tapWithPin()
            // The expected text is the SDK's own string resource, so the check follows any change
            // to that wording.
            app.waitFor(app.text(com.dallanex.kastlesdk.R.string.notification_error_allegion_payload_access_failed))
            Screens.capture("40-failed", compose)
        }
    }
}
