/*
 * Updates the phone number by text message. From Home's drawer the test opens the profile, starts
 * the number update, asks for a code by text, reads that code from the stub server's texts
 * endpoint and enters it. The verify screen must then show the number as verified.
 */
package com.dallanex.run

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.R
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import com.dallanex.testing.StubServer
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The phone number's update by text: from the drawer's profile the unverified number is verified with the texted code and the verify screen shows it verified. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PhoneNumberByText {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun numberVerifiedWithTheTextedCode() {
        val app = App(compose)
        app.home().use {
            compose.onNode(hasContentDescription("HamIcon")).performClick()
            app.waitFor(app.text(R.string.profile)); app.tap(app.text(R.string.profile))
            app.waitFor(app.email); app.tap(app.text(R.string.update_number))
            app.waitFor(app.text(R.string.is_unverified)); app.tap(app.text(R.string.verify_via_text))
            val inbox = URL(StubServer.root + "api/texts/2025550143")
            // Each round waits for the code screen and then reads the stub inbox, until a text
            // containing the code has arrived.
            compose.waitUntil(60_000) { app.waitFor(app.text(R.string.enter_4digitCode)); inbox.readText().contains("code is") }
            // Takes the last code in the inbox, so an older text for the same number is not the
            // one typed.
            app.type(0, Regex("code is (\\d+)").findAll(inbox.readText()).last().groupValues[1])
            app.tap(app.text(R.string.verify_btn))
            app.waitFor(app.text(R.string.phone_number_veryfied))
            Screens.capture("o-23-by-text", compose)
            app.tap(app.text(R.string.done))
            app.waitFor(app.text(R.string.is_verified)); app.waitFor("+1 2025550143")
        }
    }
}
