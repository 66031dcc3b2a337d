package com.dallanex.run

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.dallanex.dallanexPresence.R
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the app started from its launcher intent against the server replacement, a new
 * cardholder taken through onboarding to Home, each screen left in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val email = "alex.morgan@dallanex.example"

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** Waits for a text, letting the app's own delays (splash, timers) run on the main looper's clock. */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) = compose.onNode(hasText(text)).performClick()

    private fun type(field: Int, value: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(value)

    /** The user scrolls the licence web view to its end, which enables the agreement. */
    private fun readLicenseToTheEnd() {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        InstrumentationRegistry.getInstrumentation().runOnMainSync { find(Screens.current()!!.window.decorView)!!.scrollTo(0, 100_000) }
    }

    /** The user's mailbox (the server replacement's inbox): the temporary PIN in the newest mail. */
    private fun mailedPin() = Regex("temporary PIN is (\\d+)")
        .findAll(URL(StubServer.root + "Sdk/mail/" + email).readText()).last().groupValues[1]

    @Test
    fun onboardNewUser() {
        StubServer.root
        org.robolectric.shadows.ShadowLog.stream = System.out
        val context = ApplicationProvider.getApplicationContext<Context>()
        val home = ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            Screens.capture("01-splash", compose)
            waitFor(text(R.string.email_id))
            type(0, email)
            type(1, "2025550143")
            Screens.capture("02-validate-user", compose)
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.title_end_user_license))
            Screens.capture("03-eula", compose)
            readLicenseToTheEnd()
            compose.onNode(isToggleable()).performClick()
            tap(text(R.string.agree_btn_text))
            waitFor(text(R.string.resend_tem_pin))
            type(0, mailedPin())
            Screens.capture("04-temp-pin", compose)
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.enter_new_pin))
            type(0, "2468")
            type(1, "2468")
            Screens.capture("05-set-pin", compose)
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.start))
            Screens.capture("06-welcome", compose)
            tap(text(R.string.start))
            // Robolectric records the activities the app starts; the test starts them, as the system does.
            var started: Intent? = null
            compose.waitUntil(20_000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                started = shadowOf(context as Application).nextStartedActivity?.takeIf { it.component?.className?.endsWith("HomeActivity") == true }
                started != null
            }
            started!!
        }
        ActivityScenario.launch<Activity>(home).use {
            waitFor("Alex")
            Screens.capture("07-home", compose)
        }
    }
}
