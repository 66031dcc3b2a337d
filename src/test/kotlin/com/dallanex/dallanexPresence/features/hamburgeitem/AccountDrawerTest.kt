/*
 * Runs the drawer's account and information screens end to end in Robolectric. An abstract base
 * holds the Compose rule and the helpers, and each subclass is one scenario. The helpers reach
 * Home through App, open the drawer by its icon and tap labels, and wait by idling the main
 * looper. Others capture screenshots, read started intents and the URL a WebView loaded, and read
 * texted codes from StubServer. PINs and codes are read from StubServer's mail and text endpoints,
 * and each test wraps its ActivityScenario in use so the activity is closed when the test ends.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.dataStore
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import com.google.gson.JsonParser
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The drawer's account and information screens, reached from Home by their labels; a class a case, so each runs on a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class AccountDrawerTest {
    /**
     * An empty rule launches no activity itself; home() starts the app and the rule finds and
     * drives nodes in whatever is shown.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Built on first use and then shared by every helper in the test.
     */
    protected val app by lazy { App(compose) }

    /**
     * Checks once, without waiting, for any node whose text contains text; for example "Alex" also
     * matches "Alex Morgan".
     */
    protected fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Advances the Robolectric clock by seconds, 1 by default, running main-looper tasks that fall
     * due, so delayed UI work fires.
     */
    protected fun idle(seconds: Long = 1) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    protected fun home(): ActivityScenario<Activity> {
        // Sends Robolectric's log output to stdout so the app's logs appear in the test output.
        ShadowLog.stream = System.out
        return app.home()
    }

    /** Home, then the drawer item with this label (then a sub-item's label, when given). */
    protected fun open(vararg labels: String) = home().also { drawer(*labels) }

    protected fun drawer(vararg labels: String) {
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        // Labels are handled in the order given: each is waited for, then its first exact-text
        // match is tapped, followed by one second of looper time.
        labels.forEach { app.waitFor(it); compose.onAllNodes(hasText(it))[0].performClick(); idle() }
    }

    /**
     * Screenshots get an h- prefix; for example shot("profile") captures h-profile.
     */
    protected fun shot(name: String) { Screens.capture("h-$name", compose) }

    /** The next activity the app started that passes the test. */
    protected fun startedIntent(test: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        // Polls for up to 60 s. Each pass idles one second, then pops Robolectric's queue of
        // started activities until one passes test. Intents popped before the match are gone, so a
        // later call cannot see them.
        compose.waitUntil(60_000) {
            idle()
            found = generateSequence { shadowOf(app.context as Application).nextStartedActivity }.firstOrNull(test)
            found != null
        }
        // Not null here: waitUntil returns only once found has been set, and throws on timeout.
        return found!!
    }

    protected fun webViewUrl(): String? {
        // Depth-first search of the view tree that returns the first WebView; returns null when
        // none is attached.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Returns the URL the WebView's Robolectric shadow recorded as last loaded, or null when
        // the current window has no WebView.
        return find(Screens.current()!!.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    /**
     * Returns once the account email is shown on Profile.
     */
    protected fun profile() = open(app.text(R.string.profile)).also { app.waitFor(app.email) }

    /**
     * Starts reset PIN from Profile and submits pin in the first text field as the current PIN.
     * Callers then wait for the next screen, which differs for a right and a wrong PIN.
     */
    protected fun toCurrentPin(pin: String) {
        app.tap(app.text(R.string.reset_pin))
        app.waitFor(app.text(R.string.enter_current_pin))
        app.type(0, pin)
        app.tap(app.text(R.string.continue_btn))
    }

    /**
     * Reads StubServer's text log for that number and takes the digits of the last "code is N"
     * match, so the newest code wins when several were sent; it throws if nothing matched.
     */
    protected fun texted() = Regex("code is (\\d+)").findAll(URL(StubServer.root + "api/texts/2025550143").readText()).last().groupValues[1]

    protected fun sendCode() {
        app.tap(app.text(R.string.update_number))
        val byNumber = app.text(R.string.enter_new_mobile)
        // After Update number, either the new-number entry or an update phone number step appears.
        // The wait accepts both, and the tap below moves past the second.
        compose.waitUntil(60_000) { idle(); has(byNumber) || has(app.text(R.string.update_phone_number)) }
        shot("verify-number")
        if (!has(byNumber)) app.tap(app.text(R.string.update_phone_number))
        app.waitFor(byNumber)
        idle(2)
        app.type(0, "2025550143")
        app.tap(app.text(R.string.continue_btn))
        // The resend option marks that the code was sent and the code screen is up.
        app.waitFor(app.text(R.string.resend_code))
        shot("code")
    }
}

class ProfileFromDrawerTest : AccountDrawerTest() {
    @Test
    fun profileShowsTheStoredApplicationData() {
        profile().use {
            shot("profile")
            // Substring checks, so the name and number may sit inside longer labels.
            assertTrue(has("Alex Morgan"))
            assertTrue(has("+1 202-555-0143"))
        }
    }
}

class ProfileWithoutLastNameFromDrawerTest : AccountDrawerTest() {
    @Test
    fun aProfileStoredWithoutALastNameShowsTheFirstName() {
        home().use {
            runBlocking {
                // Removes lastName from the cardholder details in the JSON stored under
                // subscriptionsDataList, after Home has stored it and before Profile reads it.
                app.context.dataStore.edit { stored ->
                    val key = stringPreferencesKey("subscriptionsDataList")
                    val response = JsonParser.parseString(stored[key]).asJsonObject
                    response.getAsJsonObject("data").getAsJsonObject("cardholderDetails").remove("lastName")
                    stored[key] = response.toString()
                }
            }
            drawer(app.text(R.string.profile))
            app.waitFor(app.email)
            // has matches substrings, so this passes whatever follows the first name.
            assertTrue(has("Alex"))
        }
    }
}

class ResetPinFromDrawerTest : AccountDrawerTest() {
    @Test
    fun resetPinWithTheCurrentAndTheMailedTemporaryPin() {
        profile().use {
            // The stored PIN is expected to be 2468 here, since this flow must reach the temporary
            // PIN step that 9999 does not.
            toCurrentPin("2468")
            app.waitFor(app.text(R.string.temp_pin_heading))
            shot("temp-pin")
            // The temporary PIN is the one StubServer recorded as mailed.
            app.type(0, app.mailedPin())
            app.tap(app.text(R.string.continue_btn))
            app.waitFor(app.text(R.string.confirm_new_pin))
            app.type(0, "1357")
            // Two different PINs first, to bring up the mismatch error.
            app.type(1, "1358")
            app.tap(app.text(R.string.continue_btn))
            app.waitFor(app.text(R.string.set_pin_error))
            // Only the second field is replaced with the matching PIN; the first keeps 1357.
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("1357")
            app.tap(app.text(R.string.continue_btn))
            app.waitFor(app.email)
            shot("pin-saved")
            // The new PIN must also reach the SDK's preference store, not just change the screen.
            assertEquals("1357", KSAppPreference.getPin())
        }
    }
}

class WrongCurrentPinFromDrawerTest : AccountDrawerTest() {
    @Test
    fun aWrongCurrentPinShowsTheMessage() {
        profile().use {
            toCurrentPin("9999")
            // 9999 is not the current PIN, so the wrong-PIN message replaces the temporary PIN
            // step.
            app.waitFor(app.text(R.string.wrong_pin_enter))
        }
    }
}

class PhoneNumberFromDrawerTest : AccountDrawerTest() {
    @Test
    fun phoneNumberUpdatedWithTheTextedCode() {
        profile().use {
            sendCode()
            // The newest code texted to the number entered in sendCode.
            app.type(0, texted())
            app.tap(app.text(R.string.continue_btn))
            app.waitFor(app.text(R.string.phone_number_updated))
            shot("number-updated")
        }
    }
}

class WrongCodesFromDrawerTest : AccountDrawerTest() {
    @Test
    fun threeWrongCodesLockTheCodeOut() {
        profile().use {
            sendCode()
            // One above the sent code, wrapping at 10000 and padded to four digits; for example
            // 9999 becomes 0000 and 41 becomes 0042. It never equals a four-digit sent code.
            val wrong = ((texted().toInt() + 1) % 10000).toString().padStart(4, '0')
            // Each wrong try must lower the shown count: 2, then 1, then 0 attempts remaining. The
            // field is replaced each round so the last entry does not remain.
            for (left in 2 downTo 0) {
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(wrong)
                app.tap(app.text(R.string.continue_btn))
                app.waitFor("$left attempts remaining")
            }
            shot("locked")
        }
    }
}

class NotificationsFromDrawerTest : AccountDrawerTest() {
    @Test
    fun notificationsListTheServersMessagesAndOpenOne() {
        open(app.text(R.string.notification)).use {
            // Maintenance and its body text come from StubServer's notification data.
            app.waitFor("Maintenance")
            shot("notifications")
            app.tap("Maintenance")
            app.waitFor("Lobby doors closed Saturday.")
        }
    }
}

class ContactFromDrawerTest : AccountDrawerTest() {
    @Test
    fun contactCallsAndMailsTheLogs() {
        open(app.text(R.string.contact)).use {
            app.waitFor("support@dallanex.example")
            shot("contact")
            compose.onNodeWithText(app.text(R.string.call_dallanex), substring = true).performClick()
            // Without READ_PHONE_STATE, the first Call tap shows the permission explanation, which
            // is dismissed.
            app.waitFor(app.text(R.string.access_your_phone_title))
            app.tap("NOT NOW")
            shadowOf(app.context as Application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            compose.onNodeWithText(app.text(R.string.call_dallanex), substring = true).performClick()
            // Once the permission is granted, the same tap starts a dial intent for the support
            // number.
            assertEquals("tel:+1 2025550100", startedIntent { it.action == Intent.ACTION_DIAL }.data.toString())
            app.tap("support@dallanex.example")
            // The mail is wrapped in a chooser; its inner intent must carry one recipient and two
            // attached streams.
            val mail = startedIntent { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("support@dallanex.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals(2, mail.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
        }
    }
}

class AboutFromDrawerTest : AccountDrawerTest() {
    @Test
    fun aboutChecksForUpdatesAndShowsThePrivacyPolicy() {
        open(app.text(R.string.about)).use {
            app.waitFor(app.text(R.string.btn_chk_updates))
            app.tap(app.text(R.string.btn_chk_updates))
            app.waitFor(app.text(R.string.no_update))
            shot("about")
            app.tap(app.text(R.string.OK))
            app.tap(app.text(R.string.privacy_policy))
            // Polls with one-second idles for up to 10 s until a WebView has loaded a URL.
            compose.waitUntil(10_000) { idle(); webViewUrl() != null }
            assertEquals("file:///android_asset/eulaWeb/privacy-policy.html", webViewUrl())
            assertTrue(app.page(webViewUrl()!!).contains("Dallanex Presence"))
        }
    }
}

class ParkingFromDrawerTest : AccountDrawerTest() {
    @Test
    fun parkingOpensThePortalWithTheServersToken() {
        open(app.text(R.string.parking)).use {
            // Waits until the URL ends in token= followed by exactly 32 lowercase hex characters.
            compose.waitUntil(60_000) { idle(); webViewUrl()?.contains(Regex("token=[0-9a-f]{32}$")) == true }
            // The rest of the URL must be the SDK's server root plus the portal path.
            assertTrue(webViewUrl()!!.startsWith(KSNetworkConfig.SERVER_ROOT + "Account/user-portal-with-token?token="))
        }
    }
}

class ImportantDocumentsFromDrawerTest : AccountDrawerTest() {
    @Test
    fun importantDocumentsListAndOpenOneAsPdf() {
        home().use {
            // What Elevator Floor Preferences' save calls: that floor's building becomes the user's default.
            val building = KSElevatorBuilding().apply { buildingId = 11 }
            // A null error means the save of floor 112 in building 11 succeeded before the
            // documents screen is opened.
            assertNull(sdkCall { DallanexManager.getInstance().fetchServiceManagerInteractor().saveElevatorFloorPreferences(building, KSElevatorFloor().apply { floorId = 112 }, it) }.error)
            // Documents sits under Support and FAQ, so the two labels are tapped in turn.
            drawer(app.text(R.string.support_and_faq), app.text(R.string.documents))
            app.waitFor("Evacuation plan")
            app.waitFor("Fire safety")
            shot("documents")
            val label = compose.onNodeWithText("Fire safety").fetchSemanticsNode().boundsInRoot
            val icons = compose.onAllNodes(hasClickAction())
            // Picks the last clickable node, in semantics order, that spans the label's horizontal
            // centre and ends no lower than one pixel below the label's top. If none matches,
            // index is -1 and the lookup below fails.
            val index = icons.fetchSemanticsNodes().indexOfLast {
                it.boundsInRoot.left <= label.center.x && label.center.x <= it.boundsInRoot.right && it.boundsInRoot.bottom <= label.top + 1
            }
            icons[index].performClick()
            val pdf = startedIntent { it.action == Intent.ACTION_VIEW }
            // The open icon must start a view intent for the PDF's URL with the application/pdf
            // type.
            assertEquals("https://docs.dallanex.example/fire.pdf" to "application/pdf", pdf.data.toString() to pdf.type)
        }
    }
}
