/*
 * The Home shell is tested through its drawer, web-view drawer items, tabs, back presses and
 * forced sign-out. Each test starts with s.home(), which resets the device on the stub server and
 * the DataStore, and reset() runs again afterwards. The sign-out test registers the same user on
 * another phone through direct server calls. It then replays onResume so Home finds its token no
 * longer valid, and confirms the error dialog.
 */
package com.dallanex.dallanexPresence.features.home

import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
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
import org.robolectric.shadows.ShadowDialog

/** The Home shell (drawer by label, web-view items, tabs, back) and its sign-out on error 9009. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HomeShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Created at field init with the rule above, so its waits and taps act on the compose tree of
     * the launched Home.
     */
    private val s = HomeSteps(compose)

    @After
    fun reset() = s.reset()

    @Test
    fun drawerLabelsReachTheirScreensAndTabsSwitch() {
        val home = s.home()
        // bounds() needs exactly one node per text in the unmerged tree, so each label must be
        // unique on screen.
        assertTrue(bounds(compose, "Alex Morgan").bottom <= bounds(compose, "More Information").top) // the reader tile under the header
        s.drawer("Digital Keys")
        s.app.waitFor("Added key")
        home.onActivity { it.onBackPressed() }
        s.app.waitFor("Amenities") // the web-view details' items join the drawer
        s.drawer("Amenities")
        s.idle()
        // Compares the web view's last loaded URL; a null web view fails the comparison.
        assertEquals("https://amenities.dallanex.example/", s.webView()?.let { shadowOf(it).lastLoadedUrl })
        home.onActivity { it.onBackPressed() }
        s.app.tap("Glimpse")
        s.app.waitFor("All zone")
        s.app.tap("Home")
        s.app.waitFor("Health check")
    }

    @Test
    fun invalidTokenOnResumeSignsTheUserOut() {
        val home = s.home()
        // The server hands the user's registration to a new device key, which leaves this phone's
        // token stale.
        s.registerOnAnotherPhone()
        // Moving to STARTED and then RESUMED runs onResume again, which is where the token is
        // checked.
        home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        var alert: androidx.appcompat.app.AlertDialog? = null
        // The poll keeps the last shown, still-showing AppCompat alert, and stops once one exists.
        s.until { alert = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }; alert != null }
        alert!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        s.app.started("RegisterActivity")
        // Sign-out must also clear the registered flag in the SDK preferences.
        assertFalse(KSAppPreference.isRegisterUser())
    }
}
