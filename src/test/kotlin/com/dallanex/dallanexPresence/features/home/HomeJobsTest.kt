/*
 * Each subclass drives one Home job through the UI, so every job starts from a fresh install.
 * HomeSteps.home() first runs reset(), which closes the earlier activity scenario, asks the stub
 * server to release the device and clears the app's DataStore, and then launches Home. The tests
 * find nodes by text or content description and wait with waitFor or s.until, which move the
 * Robolectric main looper forward. After each UI step they check what the job left behind, such as
 * a stored preference, the next started activity, the web view's last URL or the shadow package
 * manager.
 */
package com.dallanex.dallanexPresence.features.home

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.Lifecycle
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home's jobs, each the way its user reaches it; a class a job, so each runs on a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class HomeJobsTest {
    /**
     * The empty rule starts no activity of its own. HomeSteps launches Home, and the rule is only
     * used to query and wait on its compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Built when the field is initialised, so the rule it holds is the same instance JUnit
     * applies.
     */
    protected val s = HomeSteps(compose)

    /**
     * This runs reset() once more after the test, closing the scenario and releasing the device,
     * so the next class also starts clean.
     */
    @After
    fun reset() = s.reset()

}

/**
 * Health attestation: agree, postpone the reminder by an hour, then disagree when Home asks again.
 */
class HealthAttestTest : HomeJobsTest() {
    @Test
    fun healthAttestThenRemindLaterThenDisagree() {
        s.home()
        s.app.waitFor("I agree")
        s.app.tap("I agree")
        s.app.waitFor("Access Approved")
        s.app.waitFor("LATER")
        s.app.tap("LATER")
        s.app.waitFor(s.app.text(R.string.when_would_you_like_us))
        // Taken just before the "in an hour" tap, so the stored reminder time can be checked
        // against it.
        val before = System.currentTimeMillis()
        s.app.tap(s.app.text(R.string.in_hour))
        s.app.waitFor("DallanexAlert")
        s.idle()
        // The `!!` fails the test if the reminder time was never written.
        val at = runBlocking { s.app.context.getValue(longPreferencesKey("isRemindLater")) }!!
        // The range allows one hour plus up to one minute of slack. For example, with before =
        // 1,000,000, a stored value of 4,600,500 passes because 3,600,500 lies inside the range.
        assertTrue(at - before in 3_600_000L..3_660_000L)
        s.app.tap("Glimpse") // Home again, the time stored: the verify dialog waits for it
        s.app.waitFor("All zone")
        s.app.tap("Home")
        s.app.waitFor("AGREE")
        s.idle()
        // The phone-verification dialog must stay hidden while the attestation dialog is up.
        assertFalse(shows(compose, s.app.text(R.string.veryfy_your_phone_number)))
        s.app.tap("AGREE") // the status retakes the questionnaire
        s.app.waitFor("I disagree")
        s.app.tap("I disagree")
        // The test ends once the disagree pop-up shows; nothing after it is checked.
        s.app.waitFor("Access paused") // the questionnaire's disagree pop-up
    }
}

/**
 * The alert tile leads to the store when the app is missing and launches the app once its package
 * is installed.
 */
class AlertAppTileTest : HomeJobsTest() {
    @Test
    fun alertTileOpensStorePromoOrTheInstalledApp() {
        // Bluetooth and location allowed, so Home's store dialog shows; its close lets go of it.
        shadowOf(s.app.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The scenario is kept so the test can press back and later replay the activity lifecycle.
        val home = s.home()
        s.app.waitFor(s.app.text(R.string.download_the_nnew_version_of_dallanexAlert))
        // Several nodes may match while the dialog is up, so the first is clicked to dismiss it.
        compose.onAllNodes(hasContentDescription("Test") and hasClickAction())[0].performClick()
        // The wait polls until no node shows the download text, so the tile below can be measured.
        s.until { !shows(compose, s.app.text(R.string.download_the_nnew_version_of_dallanexAlert)) }
        // Saves a screenshot named for this state.
        Screens.capture("15-alert-tile", compose)
        // The whole tile, its word included, above the bottom bar's tabs.
        assertTrue(compose.onNode(hasText("Install")).fetchSemanticsNode().boundsInWindow.bottom <= compose.onNode(hasText("Glimpse")).fetchSemanticsNode().boundsInWindow.top)
        // Tapping Install brings the same download dialog back.
        s.app.tap("Install")
        s.app.waitFor(s.app.text(R.string.download_the_nnew_version_of_dallanexAlert))
        // Here exactly one clickable "Test" node must exist, because onNode fails on zero or
        // several matches.
        compose.onNode(hasContentDescription("Test") and hasClickAction()).performClick()
        // nextStartedActivity removes the intent it returns, so the later check only sees intents
        // started after this one.
        assertEquals(Uri.parse("market://details?id=com.dallanex.dallanexAlert"), shadowOf(s.app.context as android.app.Application).nextStartedActivity.data)
        home.onActivity { it.onBackPressed() }
        // These shadow package manager changes make the package look installed, with a launcher
        // activity.
        val pm = shadowOf(s.app.context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.dallanex.dallanexAlert" })
        pm.addActivityIfNotPresent(android.content.ComponentName("com.dallanex.dallanexAlert", "com.dallanex.dallanexAlert.Main"))
        pm.addIntentFilterForActivity(android.content.ComponentName("com.dallanex.dallanexAlert", "com.dallanex.dallanexAlert.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Stopping at STARTED and then resuming replays onResume, so Home checks again and the
        // tile switches to "Open".
        home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        s.app.waitFor("Open")
        s.app.tap("Open")
        // Only the package of the started intent is compared, not its component.
        assertEquals("com.dallanex.dallanexAlert", shadowOf(s.app.context as android.app.Application).nextStartedActivity.`package`)
    }
}

/**
 * The myDallanex tab with no biometrics: entering the PIN loads the portal login with a token.
 */
class MyDallanexTabTest : HomeJobsTest() {
    @Test
    fun myDallanexTabOpensThePortalWithTheServersToken() {
        s.home()
        // openPinDialog sets the biometric manager to refuse, taps the tab and waits for "Forgot".
        s.openPinDialog()
        "2468".forEachIndexed { i, c -> s.app.type(i, c.toString()) }
        // The URL must start with the escaped stub root, carry an mkt value of exactly 32
        // lowercase hex digits, and then at least an "&".
        val portal = Regex(Regex.escape(StubServer.root) + "Account/Login\\?mkt=[0-9a-f]{32}&.*")
        // While no web view exists yet, the empty string never matches, so the poll keeps going.
        s.until { portal.matches(s.webView()?.let { shadowOf(it).lastLoadedUrl } ?: "") }
    }
}

/**
 * Glimpse zones: a favourite kept after refresh, search by name, and the building and floor
 * pickers.
 */
class GlimpseTabTest : HomeJobsTest() {
    @Test
    fun glimpseFavouriteIsKeptSearchAndFloorFilter() {
        s.home()
        s.app.tap("Glimpse")
        s.app.waitFor("All zone")
        s.app.tap("All zone")
        s.app.waitFor("Lobby Cafe")
        // Marks the first listed zone as a favourite.
        compose.onAllNodes(hasContentDescription("fav"))[0].performClick()
        s.idle()
        // The refresh runs before the Favorite filter, so the mark must survive a reload.
        compose.onNode(hasContentDescription("refreshing")).performClick()
        s.idle()
        s.app.tap("Favorite")
        // Only the favourite remains; another zone's absence shows the list really filtered.
        s.until { s.texts().let { "Lobby Cafe" in it && "Sky Lounge" !in it } }
        s.app.tap("All zone")
        // Typing goes into the first text field, the search box.
        s.app.type(0, "Sky")
        s.until { s.texts().let { "Sky Lounge" in it && "Focus Rooms" !in it } }
        // The building and floor filter keeps only the zones on the picked floor; each picker turns by a drag of 40 dp rows past the 8 dp touch slop.
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        // Clearing the search must bring the full list back.
        s.until { "Focus Rooms" in s.texts() }
        s.app.tap("Filter")
        s.app.waitFor("All building"); s.app.tap("All building"); s.idle()
        // 48 dp is one 40 dp row plus the 8 dp slop, so the building picker moves one row.
        compose.onNode(hasText("All Buildings")).performTouchInput { swipeUp(centerY, centerY - 48.dp.toPx(), 500) }; s.idle(); s.app.tap("Done"); s.idle()
        s.app.waitFor("All floor"); s.app.tap("All floor"); s.idle()
        // 88 dp is two 40 dp rows plus the 8 dp slop, so the floor picker moves two rows.
        compose.onNode(hasText("All Floors")).performTouchInput { swipeUp(centerY, centerY - 88.dp.toPx(), 500) }; s.idle(); s.app.tap("Done")
        // Zones on the chosen floor stay and a zone from elsewhere drops out.
        s.until { s.texts().let { "Offices" in it && "Focus Rooms" in it && "Lobby Cafe" !in it } }
        Screens.capture("17-floor-filter", compose)
    }
}

/**
 * Forgot PIN from the myDallanex PIN dialog: a new temporary PIN is mailed and the dialog closes.
 */
class ForgotPinFromHomeTest : HomeJobsTest() {
    @Test
    fun forgotPinFromHomeMailsATemporaryPinAndOpensResetPin() {
        s.home()
        // The mailbox's current PIN, taken before the request, so a new mail can be told apart
        // from it.
        val mailed = s.app.mailedPin()
        s.openPinDialog()
        s.app.tap("Forgot PIN")
        s.app.waitFor(s.app.text(R.string.temp_pin))
        // A changed value proves a new temporary PIN was sent.
        assertTrue(s.app.mailedPin() != mailed)
        assertTrue(compose.onAllNodes(hasText(s.app.text(R.string.enterPin))).fetchSemanticsNodes().isEmpty()) // the PIN dialog let go
    }
}
