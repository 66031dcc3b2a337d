/*
 * Drives the app under Robolectric through screens reached from Home's navigation drawer, with one
 * test class per screen and shared helpers in an abstract base. The base holds the Compose rule
 * and an App built around it. Each subclass opens Home with home(), moves through the drawer with
 * drawer(), then checks semantics nodes found through count() or App's waitFor and tap. Waits poll
 * with compose.waitUntil and idle the Robolectric main looper in short slices, because posted and
 * delayed work does not run otherwise. shot() wraps a group of steps so that a screen capture is
 * still taken when one of them throws.
 */
package com.dallanex.run

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.performSemanticsAction
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.dataStore
import com.dallanex.testing.App
import com.dallanex.testing.StubServer
import kotlinx.coroutines.runBlocking
import com.dallanex.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import android.hardware.biometrics.BiometricManager
import java.util.concurrent.TimeUnit

/** Drawer jobs: each screen reached from Home's drawer by its label, against the server replacement; a class a job, so each runs on a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class DrawerAccessSettingsTest {
    /**
     * The empty rule launches no activity itself: home() starts one through ActivityScenario, and
     * the rule reaches that activity's compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Built on first access, which happens inside a test method, so the rule has already been
     * applied by then.
     */
    protected val app by lazy { App(compose) }

    protected fun home(): ActivityScenario<Activity> = app.home()

    /**
     * Taps the labels in the order given, so ("Support and FAQs", "Tutorials") opens the group
     * first and then picks its entry. onFirst takes the first node when a label appears more than
     * once.
     */
    protected fun drawer(vararg labels: String) {
        // Home's app bar shows the menu icon once Home has settled; a tap on its logo before then would leave Home.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); count("HamIcon", hasContentDescription("HamIcon")) > 0 }
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        // Each label is awaited before the tap, because the next entry only appears once the
        // previous tap has recomposed the drawer.
        labels.forEach { app.waitFor(it); compose.onAllNodes(hasText(it)).onFirst().performClick() }
        // A tap while the drawer slides shut lands on its scrim: wait until it is closed.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); count("", SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)) == 0 }
    }

    /**
     * Returns 0 rather than failing when nothing matches, so callers use it both for checks that
     * something is absent and inside polls. When a matcher is passed, text serves only as a label
     * and plays no part in the match.
     */
    protected fun count(text: String, matcher: SemanticsMatcher = hasText(text)) = compose.onAllNodes(matcher).fetchSemanticsNodes().size

    /**
     * The capture runs in finally, so it happens even when the step fails; the step's exception
     * still propagates after the capture.
     */
    protected fun shot(name: String, step: () -> Unit) = try { step() } finally { Screens.capture(name, compose) }

    /**
     * Opens Remote Unlock from the drawer and switches to its DOORS tab. The two tests that use it
     * rely on the search box and the reader list shown there.
     */
    protected fun doors() { drawer("Remote Unlock"); app.waitFor("DOORS"); app.tap("DOORS") }

    /** The app bar's back icon on a drawer screen: back to Home. */
    protected fun backHome() = InstrumentationRegistry.getInstrumentation().runOnMainSync { Screens.current()!!.onBackPressed() }

    /**
     * Runs the main looper's tasks posted within the given span. The default of 2 seconds gives
     * screens time to load and save before the next check.
     */
    protected fun idle(seconds: Long = 2) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /** The distance slider, not a loader's spinner (a range without steps). */
    protected val slider = SemanticsMatcher("slider") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo).let { r -> r != null && r != ProgressBarRangeInfo.Indeterminate } }

    /**
     * Matches every toggleable node in tree order. Tests pick by position, so [0] is the first
     * switch on screen and [2] is the third; a change in the screen's order would shift these
     * indexes.
     */
    protected fun toggles() = compose.onAllNodes(isToggleable())

    /**
     * Goes through the dispatcher so that back callbacks registered with it receive the press. The
     * idle afterwards lets the resulting save and navigation run.
     */
    protected fun back() { InstrumentationRegistry.getInstrumentation().runOnMainSync { (Screens.current() as ComponentActivity).onBackPressedDispatcher.onBackPressed() }; idle() }

}

class RemoteUnlockFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun remoteUnlockSearchesUnlocksAfterBiometricAndKeepsTheReaderAsRecent() {
        // Biometrics are marked available before any screen launches, so that the unlock step
        // below can show a prompt that the test then completes.
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        home().use {
            doors()
            app.waitFor("Search by name")
            // The doors screen has one text field, the search box. Typing "roof" narrows the list
            // to Roof Terrace and hides Garage Gate.
            compose.onNode(hasSetTextAction()).performTextInput("roof")
            app.waitFor("Roof Terrace")
            assertEquals(0, count("Garage Gate"))
            // Clearing the search returns the full list before the unlock steps start.
            compose.onNode(hasSetTextAction()).performTextClearance()
            shot("i-19-unlock") {
                backHome(); doors()
                app.waitFor("Lobby"); app.tap("Lobby")
                app.waitFor("Roof Terrace")
                compose.onNode(hasContentDescription("sky_blue")).performClick()
                // Polls until the shadow holds a prompt, then completes that prompt as a
                // successful authentication.
                compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                app.waitFor("Unlocked")
            }
            shot("i-19-recent") {
                backHome(); doors()
                app.waitFor("Recent Doors"); app.tap("Lobby")
                app.waitFor("Roof Terrace")
                // Two matches: after the unlock, Roof Terrace shows under Recent Doors as well as
                // in the list, and Garage Gate still does not appear.
                assertEquals(2, count("Roof Terrace"))
                assertEquals(0, count("Garage Gate"))
            }
            // The ELEVATORS tab must list its bank, which shows the tab switch still works after
            // the unlock.
            app.tap("ELEVATORS"); app.waitFor("Lobby Elevator Bank")
        }
    }
}

class UserSettingsFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun userSettingsAreSavedOnBackAndShownAgain() {
        home().use {
            drawer("Settings")
            app.waitFor("Unlock Door Distance"); idle()
            shot("i-24-settings") {
                // On a fresh install the first switch starts on. It is turned off here, the third
                // switch is turned on, and the slider is set to 4 directly through SetProgress
                // instead of by a drag.
                toggles()[0].assertIsOn().performClick()
                toggles()[2].performClick()
                compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
                app.tap("Update Readers"); idle()
                // Leaving by back is what saves the settings; reopening from the drawer must then
                // show the same three values.
                back()
                app.waitFor("Home")
                drawer("Settings")
                app.waitFor("Unlock Door Distance"); idle()
                toggles()[0].assertIsOff()
                toggles()[2].assertIsOn()
                // Matches only a slider whose current value is 4 in the range -4 to 4, so any
                // other saved value fails assertExists.
                compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(4f, -4f..4f, 1))).assertExists()
            }
        }
    }
}

class AdvancedSettingsFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun advancedSettingsHandsFreeOffIsConfirmedSavedAndShownAgain() {
        home().use {
            drawer("Settings")
            app.waitFor("Advanced Settings"); app.tap("Advanced Settings")
            app.waitFor("Hands free enabled"); idle()
            // Without "Work days" on screen, hands free is off on this install. The first switch
            // turns it on and SAVE stores that, so on reopening the work-day boxes are present.
            if (count("Work days") == 0) {
                toggles()[0].performClick(); app.tap("SAVE")
                app.waitFor("Unlock Door Distance"); app.tap("Advanced Settings")
            }
            app.waitFor("Work days"); idle()
            // Work days: with none ticked the screen asks for them; Mon, Wed and Sat saved show again.
            fun day(i: Int) = toggles().let { it[it.fetchSemanticsNodes().size - 7 + i] }
            fun ticked() = toggles().fetchSemanticsNodes().takeLast(7).map { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
            // Unticks every ticked day so that none remain, which makes the screen show its prompt
            // to select work days.
            ticked().forEachIndexed { i, on -> if (on) day(i).performClick() }
            app.waitFor(app.text(R.string.select_your_workDays))
            // Positions 0, 2 and 5 are exactly the true entries the poll below expects after
            // reopening.
            listOf(0, 2, 5).forEach { day(it).performClick() }
            app.tap("SAVE")
            app.waitFor("Unlock Door Distance"); app.tap("Advanced Settings")
            // Polls with one-second idles because the reopened screen fills in stored values after
            // it first shows. Both the section and all seven boxes must match before the test goes
            // on.
            compose.waitUntil(60_000) { idle(1); count("Work days") == 1 && ticked() == listOf(true, false, true, false, false, true, false) }
            shot("i-25-advanced") {
                // Turning hands free off brings up a confirmation text. OK has to dismiss it,
                // which the count check afterwards confirms.
                toggles()[0].assertIsOn().performClick()
                app.waitFor(app.text(R.string.disable_handsFree_text1))
                app.tap("OK"); idle()
                assertEquals(0, count(app.text(R.string.disable_handsFree_text1)))
                app.tap("SAVE")
                app.waitFor("Unlock Door Distance"); app.tap("Advanced Settings")
                app.waitFor("Hands free enabled"); idle()
                toggles()[0].assertIsOff()
                // With hands free saved as off, the work-day section is no longer shown.
                assertEquals(0, count("Work days"))
            }
        }
    }
}

class TutorialsFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun tutorialsPageThroughToDone() {
        home().use {
            // Tutorials is nested under Support and FAQs, so both labels are tapped in order.
            drawer("Support and FAQs", "Tutorials")
            app.waitFor(app.text(R.string.tutorial_first)); app.tap("NEXT")
            // The second tutorial page shows "Need Elevator Help" and offers DONE, which leaves
            // the tutorial for the screen awaited next.
            app.waitFor("Need Elevator Help"); app.tap("DONE")
            app.waitFor("Alex")
        }
    }
}

class HowToVideosFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun howToVideosListsTheVideos() {
        home().use {
            drawer("Support and FAQs", "How To Videos")
            // Both video titles must be listed; each waitFor fails the test if its text never
            // appears.
            app.waitFor("Hands-Free Access")
            app.waitFor("Mobile Intent Doors")
        }
    }
}

class DigitalKeysFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun digitalKeysListAddAnNfcKeyAndDeleteIt() {
        // NFC is declared as a device feature before Home launches. The adapter is enabled after
        // launch, once the app context has started.
        shadowOf(app.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        home().use {
            shadowOf(NfcAdapter.getDefaultAdapter(app.context)).setEnabled(true)
            drawer("Digital Keys")
            app.waitFor("Permanent access")
            shot("i-20-keys") {
                app.tap("Available key"); app.waitFor("NFC keys")
                // Several nodes share this description, and the last one is the control that leads
                // to Add NFC access.
                compose.onAllNodes(hasContentDescription("digitalKeys")).onLast().performClick()
                app.waitFor("Add NFC access"); app.tap("Add NFC access")
                app.waitFor("Alex")
                drawer("Digital Keys")
                app.waitFor("Permanent access (NFC key)"); app.tap("Permanent access (NFC key)")
                app.waitFor("Delete NFC access"); app.tap("Delete NFC access")
                // Polls until the NFC key entry is gone, because the delete finishes only after
                // the screen has done its work.
                compose.waitUntil(60_000) { idle(1); count("Permanent access (NFC key)") == 0 }
            }
        }
    }
}

class ElevatorPreferenceFromDrawer : DrawerAccessSettingsTest() {
    @Test
    fun elevatorFloorPreferenceIsChosenSavedAndShownAgain() {
        home().use {
            drawer("Settings")
            app.waitFor("Elevator Floor Preferences"); app.tap("Elevator Floor Preferences"); idle()
            shot("i-26-elevator") {
                app.waitFor("Select Buildings"); app.tap("Select Buildings"); idle()
                // The building's name can appear more than once, and the last node is the one
                // ticked before Done.
                compose.onAllNodes(hasText("1 Tower Plaza, Arlington (DT-1)")).onLast().performClick(); app.tap("Done"); idle()
                app.tap("Select Floors"); app.waitFor("Select floor")
                // The floor picker turns by a drag, not a tap: one 40 dp row past the 8 dp touch slop brings "12" to the middle.
                compose.onNode(hasText("1")).performTouchInput { swipeUp(centerY, centerY - 48.dp.toPx(), 500) }; idle(); app.tap("Done"); idle()
                app.tap("SAVE"); app.waitFor("Saved")
                // backHome here returns one screen, to Settings, as the wait for "Unlock Door
                // Distance" shows, and the preferences screen is reopened from there.
                backHome(); app.waitFor("Unlock Door Distance"); app.tap("Elevator Floor Preferences")
                // Polls until the floor saved earlier, "12", shows exactly once on the reopened
                // screen.
                compose.waitUntil(60_000) { idle(1); count("12") == 1 }
            }
        }
    }
}
