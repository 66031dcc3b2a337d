/*
 * Walks Home's first-run prompts until the location pop-up shows its learn-more sentence, clicks
 * inside that sentence, and follows the started intent into the FAQ activity. The link sits inside
 * longer text, so the click point comes from the node's text layout rather than from the node's
 * center. Home's view model is captured first so the test can check that Home's navigation state
 * stays on HOME while the FAQ is open. Back then finishes the FAQ, and Home is resumed.
 */
package com.dallanex.run

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** LocationFAQActivity from the location permission pop-up's learn-more link, and back to Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LocationFaqFromHome {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun learnMoreOpensTheFaqAndBackReturnsHome() {
        val app = App(compose)
        app.home().use { home ->
            lateinit var vm: HomeActivityViewModel
            // onActivity runs on the main thread, and a provider keyed on the activity returns the
            // same view model instance that Home uses.
            home.onActivity { vm = ViewModelProvider(it as ComponentActivity)[HomeActivityViewModel::class.java] }
            // The pop-up asks for location once the user picks a reminder time for the phone check.
            app.waitFor("I agree"); app.tap("I agree")
            app.waitFor("LATER"); app.tap("LATER")
            app.waitFor(app.text(R.string.when_would_you_like_us)); app.tap(app.text(R.string.in_hour))
            val learnMore = "Learn more about how this app uses your location data."
            app.waitFor(learnMore)
            val link = compose.onNode(hasText(learnMore, substring = true))
            val layout = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list passed in with the node's layout.
            link.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // Takes the box of the character just after the sentence's start. If the sentence
            // began at offset 30, the click would land on character 31, inside the link.
            val box = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf(learnMore) + 1)
            link.performTouchInput { click(box.center) }
            // Robolectric only records the activity that the click starts, so the test launches
            // the recorded intent itself.
            ActivityScenario.launch<Activity>(app.started("LocationFAQActivity")).use { faq ->
                app.waitFor(app.text(R.string.IQ1))
                assertEquals(AppDestinations.HOME, vm.navigationMutableState.value)
                faq.onActivity { it.onBackPressed(); assertTrue(it.isFinishing) }
            }
            // Home goes back to RESUMED as it would after the FAQ closes, and its content must
            // show again.
            home.moveToState(Lifecycle.State.RESUMED)
            app.waitFor("Alex")
        }
    }
}
