package com.dallanex.run

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dallanex.testing.App
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The README's start command: the app started from its launcher intent against the server replacement, a new
 * cardholder taken through onboarding to Home, each screen left in target/screens and the app's log in the output.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun onboardNewUser() {
        ShadowLog.stream = System.out
        App(compose, capture = true).home().close()
    }
}
