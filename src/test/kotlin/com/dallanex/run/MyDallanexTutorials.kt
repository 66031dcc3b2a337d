/*
 * Unlocks the MyDallanex tab with a PIN typed one digit per field and waits until its web view has
 * loaded a URL containing "mkt=". It then opens Tutorials from the drawer there and checks that
 * the first tutorial page leads on to the second.
 */
package com.dallanex.run

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.HomeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the MyDallanex tab: the drawer's Tutorials opens the tutorial pages there too. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MyDallanexTutorials {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tutorialsFromTheMyDallanexTab() {
        val s = HomeSteps(compose)
        s.home()
        s.openPinDialog()
        "2468".forEachIndexed { i, c -> s.app.type(i, c.toString()) }
        // Yields false while there is no web view yet, so the poll keeps going instead of failing
        // on a null.
        s.until { shadowOf(s.webView() ?: return@until false).lastLoadedUrl?.contains("mkt=") == true }
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        listOf("Support and FAQs", "Tutorials").forEach { s.app.waitFor(it); compose.onAllNodes(hasText(it)).onFirst().performClick() }
        s.app.waitFor(s.app.text(R.string.tutorial_first)); s.app.tap("NEXT")
        s.app.waitFor("Need Elevator Help")
    }
}
