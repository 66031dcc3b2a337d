/*
 * Onboards a user, follows Home's drawer to VisitorMainActivity, and fills the add-visit form end
 * to end. Steps run in order: the floor sheet, the name and email fields, a one-time schedule set
 * through platform date and time pickers, then the All day checkbox. Each step waits while
 * advancing the main looper's clock. The checkbox is checked by pixels as well as by semantics:
 * the pixel at its centre must change once it is ticked. Submitting must list the new visitor, and
 * screens are written under target/screens along the way.
 */
package com.dallanex.run

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Home's drawer opens the visitor list with the server's visits; a visit added there is stored and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class VisitorsFromDrawer {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Taps the first date/time button still empty and sets its picker as the user would. */
    private fun pick(set: (AlertDialog) -> Unit) {
        // Empty date and time buttons carry a content description of two spaces, so onFirst takes
        // the next button still unset. The same call is repeated four times below, each time
        // moving on to the following button.
        compose.onAllNodes(hasContentDescription("  ")).onFirst().performClick()
        // The picker is a platform dialog, not Compose, so it is read from ShadowDialog as the
        // latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        set(dialog)
        // The positive button delivers the chosen value through the dialog's listener. The idle
        // lets the form apply it before the next lookup.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listThenAddVisit() {
        ShadowLog.stream = System.out
        val app = App(compose, capture = true)
        app.home().use {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // Home hands the stored profile to the visitor part 3 s after resuming
            compose.onNode(hasContentDescription("HamIcon")).performClick()
            app.waitFor("Visitors")
            app.tap("Visitors")
            // started returns the intent Robolectric recorded, and launching it stands in for the
            // system starting the activity.
            ActivityScenario.launch<Activity>(app.started("VisitorMainActivity")).use { visitor ->
                lateinit var form: Activity
                // form keeps this activity, so captures and pixel reads use its window rather than
                // whatever current() finds resumed.
                visitor.onActivity { form = it }
                app.waitFor("Jamie Reyes")
                Screens.capture("41-visitors", compose, form)
                app.tap("Add visitors")
                app.waitFor("Visitor 1")
                // The floor field's first tap opens the floor sheet (titled like the field's label), not the institutions'.
                compose.onAllNodes(hasContentDescription("DownArrow"))[1].performClick()
                val done = compose.onAllNodes(hasText("Done")).onFirst()
                // The sheet appears and disappears over time, so the assertion is retried inside
                // waitUntil with the looper advanced 100 ms per try. runCatching turns a failed
                // assertion into false.
                val sheetShown = { shown: Boolean -> compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); runCatching { if (shown) done.assertIsDisplayed() else done.assertIsNotDisplayed() }.isSuccess } }
                sheetShown(true)
                // Two matches are expected, because the field's label and the sheet's title share
                // this text.
                assertEquals(2, compose.onAllNodes(hasText("Select floor")).fetchSemanticsNodes().size)
                done.performClick()
                sheetShown(false)
                compose.onNode(hasContentDescription("First name")).performTextInput("Kim")
                compose.onNode(hasContentDescription("Last name")).performTextInput("Lee")
                compose.onNode(hasContentDescription("Enter email")).performTextInput("kim.lee@visitor.example")
                // Index 7 scrolls the last scrollable container far enough to bring the dropdown
                // opened next into view.
                compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(7)
                compose.onAllNodes(hasContentDescription("DownArrow")).onLast().performClick()
                compose.onAllNodes(hasText("Only once")).onLast().performClick()
                // Tomorrow, by the default time zone that App's init set. add rolls over month
                // ends, for example from 31 January to 1 February.
                val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
                val date: (AlertDialog) -> Unit = { (it as DatePickerDialog).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
                // The four picks run in order: start date, start time 09:00, end date, end time
                // 11:00. The visit spans two hours on one day.
                pick(date)
                pick { (it as TimePickerDialog).updateTime(9, 0) }
                pick(date)
                pick { (it as TimePickerDialog).updateTime(11, 0) }
                // A ticked box looks unlike an unticked one.
                val allDayBox = hasContentDescription("All day, checkbox", substring = true)
                // useUnmergedTree matches the description on the node that carries it, not on a
                // merged ancestor.
                val allDay = { compose.onNode(allDayBox, useUnmergedTree = true) }
                // Draws the form's decor view into a bitmap and reads the pixel at the checkbox's
                // centre, in window coordinates.
                val centre = { allDay().fetchSemanticsNode().boundsInWindow.center.let { Screens.draw(form.window.decorView).getPixel(it.x.toInt(), it.y.toInt()) } }
                compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(allDayBox)
                val unticked = centre()
                allDay().performClick()
                // The true argument is useUnmergedTree, matching the lookup above.
                compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); compose.onAllNodes(hasContentDescription("All day, checkbox checked"), true).fetchSemanticsNodes().isNotEmpty() }
                Screens.capture("42-all-day-ticked", compose, form)
                // If ticking changes nothing drawn at the centre, the two pixels are equal and the
                // test fails.
                assertNotEquals(unticked, centre())
                // The box is unticked again before the form is captured and submitted.
                allDay().performClick()
                Screens.capture("42-add-visit", compose, form)
                compose.onNode(hasContentDescription(" Submit ")).performClick()
                app.waitFor("Kim Lee")
                Screens.capture("42-visit-added", compose, form)
            }
        }
    }
}
