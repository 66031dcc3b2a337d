package com.dallanex.dallanexPresence.features.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.standin.KSReaderDeviceStandIn
import com.dallanex.kastlesdk.storage.preference.KSAdvanceSettingModel
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.AppUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.dallanex.dallanexPresence.common.widgets.main.PresenceWidgets
import com.dallanex.dallanexPresence.common.widgets.main.PresenceWidgetReceiver
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.glance.appwidget.compose
import com.dallanex.kastlesdk.KSInitBLECallback
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.permission.KSPermission
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

/** Bluetooth on and allowed, and a door reader advertising near the phone (the reader stand-in). */
fun readerNearby(app: App, readerId: Int, rssi: Int = -50): KSReaderDeviceStandIn {
    // The value is discarded; only the read happens, before any permission or adapter change.
    StubServer.root
    val context = app.context as Application
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    // The MAC's last byte is the reader id modulo 100 as two decimal digits, so 701 gives
    // 00:11:22:33:44:01 and 706 gives …:06.
    return KSReaderDeviceStandIn(readerId, "00:11:22:33:44:%02d".format(readerId % 100), rssi).apply { powerOn(context) }
}

/**
 * This is a substring match and counts any number of nodes, so true means at least one node
 * contains the text.
 */
fun shows(compose: ComposeTestRule, text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

/**
 * This reads the unmerged tree and expects exactly one node, otherwise the fetch fails.
 */
fun bounds(compose: ComposeTestRule, text: String) = compose.onNode(hasText(text), useUnmergedTree = true).getBoundsInRoot()

/** The user's mode of operation as Advanced settings saves it, then the reader refresh that restarts the BLE service. */
fun chooseMode(mode: Int) {
    // Each sdkCall must end with no error, otherwise the assertion fails.
    val sdk = DallanexManager.getInstance().fetchServiceManagerInteractor()
    // The working days list is fixed to 1 through 5 for every mode saved.
    assertNull(sdkCall { sdk.saveAdvanceSetting(KSAdvanceSettingModel().apply { modeOfOperation = mode; workingDaysList = listOf(1, 2, 3, 4, 5) }, it) }.error)
    // The refresh runs after the save, so the restarted service picks up the new mode.
    assertNull(sdkCall { sdk.refreshReaderData(it) }.error)
}

/** Home's reader tile: a reader in range shows "Tap to Unlock"; in mode 4 the tap asks for biometric or the PIN, then unlocks. A class a job, so each runs on a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class ReaderUnlockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This switches to mode 4 after Home is up, then waits for the tile to offer a tap before
     * tapping the reader's name.
     */
    protected fun tapTheTile(app: App) {
        chooseMode(4)
        app.waitFor("Tap to Unlock")
        compose.onNode(hasText("Main Entrance")).performClick()
    }

    /** The tile by mode: 1 asks to present the phone, 2 waits; a tap unlocks only in the app-tap modes (3, 4, 5, 11). */

    /** The app opened again from the widget (its tap starts RegisterActivity with the widget flag) or a notification naming the reader. */
    protected fun reopenedWith(extras: Intent.() -> Unit) {
        // A fresh App per call, bound to this class's rule.
        val app = App(compose)
        val reader = readerNearby(app, 701)
        // The first launch closes as soon as the reader shows, so the next start goes through
        // RegisterActivity.
        app.home().use { app.waitFor("Main Entrance") }
        val register = Intent(app.context, RegisterActivity::class.java).apply(extras)
        // The intent that RegisterActivity started for HomeActivity is captured, and its scenario
        // closes at once.
        val home = ActivityScenario.launch<Activity>(register).use { app.started("HomeActivity") }
        // Relaunching with that intent runs HomeActivity with the forwarded extras.
        ActivityScenario.launch<Activity>(home).use {
            // Exactly one unlock is awaited; a second one would keep the poll running until it
            // times out.
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); reader.unlocks == 1 }
        }
    }

}

/**
 * Without biometric hardware, mode 4's tap falls back to the PIN dialog and the correct PIN
 * unlocks.
 */
class PinUnlockTest : ReaderUnlockTest() {
    @Test
    fun withoutBiometricHardwareThePinUnlocksTheReader() {
        val app = App(compose)
        val reader = readerNearby(app, 701)
        // This is set before Home launches, so the tile's tap takes the PIN path.
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        app.home().use {
            tapTheTile(app)
            app.waitFor(app.text(R.string.enterPin))
            "2468".forEachIndexed { box, digit -> app.type(box, digit.toString()) }
            app.waitFor("Unlocked")
            Screens.capture("09-unlocked", compose)
            // Exactly one unlock: entering the PIN must not trigger a second one.
            assertEquals(1, reader.unlocks)
        }
    }
}

/**
 * A successful biometric session completes the mode 4 unlock.
 */
class FingerprintUnlockTest : ReaderUnlockTest() {
    @Test
    fun aRecognisedFingerprintUnlocksTheReader() {
        val app = App(compose)
        val reader = readerNearby(app, 701)
        app.home().use {
            tapTheTile(app)
            // The poll waits until the shadow biometric prompt exists, because authenticating
            // before that has nothing to act on.
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            app.waitFor("Unlocked")
            assertEquals(1, reader.unlocks)
        }
    }
}

/**
 * The tile's text follows the saved mode, and in mode 2 a tap neither prompts nor unlocks.
 */
class ModeOfOperationTileTest : ReaderUnlockTest() {
    @Test
    fun theTileFollowsTheModeOfOperation() {
        val app = App(compose)
        val reader = readerNearby(app, 701)
        app.home().use {
            app.waitFor("Present Phone to Reader")
            chooseMode(2)
            app.waitFor("Waiting to Unlock")
            compose.onNode(hasText("Main Entrance")).performClick()
            // One call that moves the main looper three seconds, long enough for any prompt or
            // unlock to surface.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            assertNull(ShadowBiometricPrompt.getCurrentPrompt())
            assertEquals(0, reader.unlocks)
        }
    }
}

/**
 * Uses the widget flag as the only extra.
 */
class WidgetUnlockTest : ReaderUnlockTest() {
    @Test
    fun theWidgetOpensTheAppAndUnlocksTheReaderInRange() = reopenedWith { putExtra("action-widget-key", true) }
}

/**
 * Passes the gate action with the reader id as a string.
 */
class NotificationUnlockTest : ReaderUnlockTest() {
    @Test
    fun aNotificationsReaderIsUnlocked() = reopenedWith { putExtra("action", "openGate"); putExtra("readerId", "701") }
}

/**
 * The widget drawn from the receiver's Glance widget turns sky blue when a reader is in range and
 * green after an unlock.
 */
class WidgetStateTest : ReaderUnlockTest() {
    /** The colours the placed widget shows: its RemoteViews, composed as Glance does for the launcher, applied to a view. */
    private fun drawnColours(widget: PresenceWidgets, context: Context): List<Int> {
        // A depth-first walk that collects the background colour of each view whose background is
        // a ColorDrawable; other backgrounds add nothing.
        fun colours(v: View): List<Int> = listOfNotNull((v.background as? ColorDrawable)?.color) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { colours(g.getChildAt(it)) } } ?: emptyList())
        // The RemoteViews are applied with a FrameLayout as parent, so the walk sees real inflated
        // views.
        return colours(runBlocking { widget.compose(context) }.apply(context, FrameLayout(context)))
    }

    @Test
    fun theWidgetShowsTheReaderInRangeThenUnlocked() {
        val app = App(compose)
        val reader = readerNearby(app, 701)
        // Home is closed at once, so only the widget's callback reacts to the reader.
        app.home().close()
        val widget = PresenceWidgetReceiver().glanceAppWidget as PresenceWidgets
        // Registering the widget as the reader callback is what updates its isReaderAvailable and
        // isReaderUnlock flows.
        DallanexManager.getInstance().fetchReaderInteractor().registerReaderCallback(widget)
        var started = false
        DallanexManager.getInstance().initBLE(object : KSInitBLECallback {
            override fun onInitSuccess() { started = true }
            override fun onInitFailure(errorCode: Int, msg: String?) {}
            override fun onInitFailure(errorCode: Int, msg: String?, permissionList: MutableList<KSPermission>?) {}
        })
        // onInitSuccess must already have run by the time initBLE returns.
        assertTrue(started)
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); PresenceWidgets.isReaderAvailable.value }
        // The colour is looked up on the app's context so it matches the resource the widget uses.
        assertTrue(app.context.getColor(R.color.skyblue) in drawnColours(widget, app.context))
        // The unlock goes straight through the SDK, not the UI.
        DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 701 })
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); PresenceWidgets.isReaderUnlock.value }
        assertTrue(app.context.getColor(R.color.green) in drawnColours(widget, app.context))
        assertEquals(1, reader.unlocks)
    }
}

/**
 * The elevator tile: a floor chosen on screen is written to the hallway reader, and the car reader
 * then drives a countdown.
 */
class ElevatorFloorTest : ReaderUnlockTest() {
    @Test
    fun theChosenFloorIsWrittenToTheHallwayReaderAndTheCarCountsDownToIt() {
        val app = App(compose)
        // Reader 706 plays the hallway reader and is the one expected to receive the floor.
        val hallway = readerNearby(app, 706)
        app.home().use {
            // The building's floors, as the elevator floor preference screen loads them; the refresh scans again.
            val sdk = DallanexManager.getInstance().fetchServiceManagerInteractor()
            assertNull(sdkCall { sdk.getElevatorFloorPreferences(it) }.error)
            assertNull(sdkCall { sdk.refreshReaderData(it) }.error)
            app.waitFor(app.text(R.string.touchless_elevator))
            // The floor button is enabled once the scan brought the floor list.
            compose.waitUntil(60_000) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                // Each poll taps the increase arrow until DONE appears; `let { false }` keeps the
                // poll going after every tap.
                shows(compose, "DONE") || compose.onNode(hasContentDescription("IncreaseIcon")).performClick().let { false }
            }
            // Picks floor 12, which the hallway check expects below.
            compose.onNode(hasText("12")).performClick()
            app.tap("DONE")
            // DONE disappearing means the floor choice closed.
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !shows(compose, "DONE") }
            Screens.capture("11-floor-chosen", compose)
            // The tile's label must not start to the right of the chosen floor's text.
            assertTrue(bounds(compose, app.text(R.string.touchless_elevator)).left <= bounds(compose, "12").left) // the floor label inside the tile
            // The floor row's arrows leave the tile's description and footer readable.
            val texts = listOf("Select floor and present", "Tap on the icon to call").map { t -> compose.onNode(hasText(t, substring = true), useUnmergedTree = true).getBoundsInRoot() }
            for (arrow in listOf("IncreaseIcon", "DecreaseIcon")) {
                val b = compose.onNode(hasContentDescription(arrow), useUnmergedTree = true).getBoundsInRoot()
                // A strict rectangle overlap test: shared edges do not count, but any
                // positive-area overlap fails.
                texts.forEach { assertFalse(b.left < it.right && it.left < b.right && b.top < it.bottom && it.top < b.bottom) }
            }
            DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 706 })
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); hallway.floorWritten != null }
            assertEquals(12, hallway.floorWritten)
            // In the car: its reader, found by the next scan, opens and the tile counts down to the floor, then ends.
            val car = readerNearby(app, 708)
            assertNull(sdkCall { sdk.refreshReaderData(it) }.error)
            compose.waitUntil(60_000) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                // Unlock is retried on each 500 ms poll until the car reader counts one.
                car.unlocks == 1 || DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 708 }).let { false }
            }
            app.waitFor("The elevator will now take you to floor 12")
            Screens.capture("11-in-car-countdown", compose)
            // The countdown's ticks keep the tiles one below the other, under the header.
            assertTrue(bounds(compose, "Alex Morgan").bottom <= bounds(compose, "More Information").top)
            // The elevator tile must sit below the information tile even while the countdown
            // updates.
            assertTrue(bounds(compose, "More Information").bottom <= bounds(compose, app.text(R.string.touchless_elevator)).top)
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); !shows(compose, "will now take you") }
            // After the countdown ends, the tile returns to its floor-selection prompt.
            assertTrue(shows(compose, "Select floor and present phone"))
        }
    }
}
