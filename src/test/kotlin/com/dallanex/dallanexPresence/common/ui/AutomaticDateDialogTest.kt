/*
 * Drives the automatic-date dialog in a Robolectric activity. The test hands it a Compose state
 * holding false and a callback that writes into that state. It checks the dialog's message appears
 * once, taps Cancel, then checks that the callback set the state to true and that the message left
 * the tree.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutomaticDateDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun shownWhileAutomaticTimeIsOffAndCancelClosesIt() {
        val status = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Reading status.value inside setContent makes the dialog recompose when the callback
        // changes it.
        activity.setContent { automaticDateDialog(status.value, activity) { status.value = it } }
        assertEquals(1, compose.onAllNodes(hasText(activity.getString(R.string.enable_automatic_time))).fetchSemanticsNodes().size)
        compose.onNode(hasText("Cancel")).performClick()
        // Lets the recomposition after the state change finish before the count of zero is
        // checked.
        compose.waitForIdle()
        assertTrue(status.value)
        assertEquals(0, compose.onAllNodes(hasText(activity.getString(R.string.enable_automatic_time))).fetchSemanticsNodes().size)
    }
}
