package com.dallanex.testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.dallanex.dallanexPresence.R
import java.net.URL
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app as its user runs it under Robolectric: started from its launcher intent against the server replacement,
 * a cardholder taken through onboarding, and each activity the app starts launched as the system would.
 */
class App(
    private val compose: ComposeTestRule,
    private val capture: Boolean = false,
    val email: String = "alex.morgan@dallanex.example",
    private val phone: String = "2025550143",
) {
    val context: Context = ApplicationProvider.getApplicationContext()

    // Home's daily questionnaire is due from 04:30 on the phone's clock: the phone's zone puts now at about midday.
    init { TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour))) }

    fun text(id: Int): String = context.getString(id)

    /** Waits for a text, letting the app's own delays (splash, timers) run on the main looper's clock. */
    fun waitFor(text: String, millis: Long = 60_000) = compose.waitUntil(millis) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    fun tap(text: String) = compose.onNode(hasText(text)).performClick()

    fun type(field: Int, value: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(value)

    /** Types [value] into the first two fields until both show it: an entry can be dropped as focus moves on to the other field. */
    private fun typeBoth(value: String) = compose.waitUntil(60_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val fields = compose.onAllNodes(hasSetTextAction())
        (0..1).filter { fields[it].fetchSemanticsNode().config.getOrNull(SemanticsProperties.EditableText).isNullOrEmpty() }
            .onEach { type(it, value) }.isEmpty()
    }

    fun screen(name: String) { if (capture) Screens.capture(name, compose) }

    /** Robolectric records the activities the app starts; this waits for one and hands its intent back. */
    fun started(simpleName: String): Intent {
        var started: Intent? = null
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            started = shadowOf(context as Application).nextStartedActivity?.takeIf { it.component?.className?.endsWith(".$simpleName") == true }
            started != null
        }
        return started!!
    }

    /** The user's mailbox (the server replacement's inbox): the temporary PIN in the newest mail. */
    fun mailedPin() = Regex("temporary PIN is (\\d+)")
        .findAll(URL(StubServer.root + "Sdk/mail/" + email).readText()).last().groupValues[1]

    /** The page a web view shows from the app's assets (Robolectric's web view renders none): the file its address names. */
    fun page(url: String): String = context.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()

    /** The user scrolls the licence web view to its end, which enables the agreement. */
    private fun readLicenseToTheEnd() {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            val licence = find(Screens.current()!!.window.decorView)!!
            assertTrue(page(shadowOf(licence).lastLoadedUrl).contains("Dallanex Presence"))
            licence.scrollTo(0, 100_000)
        }
    }

    /** Launcher → splash → validate user → EULA → temporary PIN → app PIN → welcome; returns Home's intent. */
    fun onboard(pin: String = "2468"): Intent {
        StubServer.root
        return ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            screen("01-splash")
            waitFor(text(R.string.email_id))
            type(0, email)
            type(1, phone)
            screen("02-validate-user")
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.title_end_user_license))
            screen("03-eula")
            readLicenseToTheEnd()
            compose.onNode(isToggleable()).performClick()
            tap(text(R.string.agree_btn_text))
            waitFor(text(R.string.resend_tem_pin))
            type(0, mailedPin())
            screen("04-temp-pin")
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.enter_new_pin))
            typeBoth(pin)
            screen("05-set-pin")
            tap(text(R.string.continue_btn))
            waitFor(text(R.string.start))
            screen("06-welcome")
            tap(text(R.string.start))
            started("HomeActivity")
        }
    }

    /** A new cardholder onboarded and Home open, showing the user's name. */
    fun home(): ActivityScenario<Activity> = ActivityScenario.launch<Activity>(onboard()).also {
        waitFor("Alex")
        screen("07-home")
    }
}
