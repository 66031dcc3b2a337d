/*
 * Onboards a user to Home and walks the drawer twice: once to the location FAQ and once to the
 * Android NFC FAQ. Each page must show its first question's string. Between the two walks, the app
 * icon returns to Home, confirmed by the user's name, before the drawer is opened again.
 */
package com.dallanex.run

import android.content.pm.PackageManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.R
import com.dallanex.testing.App
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The location FAQ and the Android NFC FAQ, each reached from the drawer's Support and FAQs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SupportFaqs {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun locationAndNfcFaqsShowTheirQuestions() {
        val app = App(compose)
        // NFC hardware is reported as present before Home opens.
        shadowOf(app.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        fun drawer(vararg labels: String) {
            compose.onNode(hasContentDescription("HamIcon")).performClick()
            // Each label is waited for before its click. The first node with that text is tapped,
            // so a label that appears more than once does not fail the lookup.
            labels.forEach { app.waitFor(it); compose.onAllNodes(hasText(it)).onFirst().performClick() }
        }
        app.home().use {
            drawer("Support and FAQs", "Location Services FAQs")
            app.waitFor(app.text(R.string.IQ1))
            // The app icon is the way back from the FAQ page to Home.
            compose.onAllNodes(hasContentDescription("appIcon")).onFirst().performClick()
            app.waitFor("Alex")
            drawer("Support and FAQs", "Android NFC FAQs")
            app.waitFor(app.text(R.string.nfc_faq_IQ1))
        }
    }
}
