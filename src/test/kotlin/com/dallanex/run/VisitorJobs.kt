package com.dallanex.run

import android.net.ConnectivityManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.activity.ComponentDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The visitor jobs, reached from Home's drawer; a class a job, so each runs on a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class VisitorJob {
    @get:Rule
    val compose = createEmptyComposeRule()
}

/** Edit opens the visit, Cancel goes back to the list, Update stores the change. */
class EditVisit : VisitorJob() {
    @Test
    fun editCancelThenUpdate() = VisitorSteps(compose).run {
        open {
            menu("Edit")
            label("Edit visitor")
            compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasContentDescription("Cancel", substring = true))
            compose.onNode(hasContentDescription("Cancel", substring = true)).performClick()
            app.waitFor("Add visitors")
            menu("Edit")
            app.waitFor("Reyes")
            compose.onNode(hasContentDescription("Last name")).performTextClearance()
            compose.onNode(hasContentDescription("Last name")).performTextInput("Cruz")
            app.screen("43-edit-visit")
            compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasContentDescription("Cancel", substring = true))
            compose.onNode(hasContentDescription("Update", substring = true)).performClick()
            app.waitFor("Jamie Cruz")
            app.screen("43-visit-updated")
        }
    }
}

/** A back press on the confirmation keeps the visit; "Yes" deletes it on the server. */
class DeleteVisit : VisitorJob() {
    @Test
    fun keptOnBackDeletedOnYes() = VisitorSteps(compose).run {
        open {
            menu("Delete")
            app.waitFor("Delete Visitor")
            (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
            val t = System.currentTimeMillis() // time for a delete, if one were sent, to reach the list
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); System.currentTimeMillis() - t > 3000 }
            menu("Delete")
            app.waitFor("Delete Visitor")
            app.screen("44-delete-visit")
            app.tap("Yes")
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("Jamie Reyes")).fetchSemanticsNodes().isEmpty() }
        }
    }
}

/** Without a network the visitor part shows its no-internet screen; Retry with the network back lists the visits. */
class VisitorsOffline : VisitorJob() {
    @Test
    fun noInternetThenRetry() = VisitorSteps(compose).run {
        val manager = app.context.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(manager)
        val online = manager.activeNetworkInfo
        open(before = { network.setActiveNetworkInfo(null) }) {
            label("No internet connection")
            app.screen("46-no-internet")
            network.setActiveNetworkInfo(online)
            compose.onNode(hasContentDescription("Retry", substring = true)).performClick()
            app.waitFor("Jamie Reyes")
        }
    }
}

/** The phone field's picker lists the countries; the chosen one shows in the field. The visitor screens run
 *  at Robolectric's default 320x470dp: on wider screens the picker's dialog keeps re-measuring there and never idles. */
class CountryCodePicker : VisitorJob() {
    @Test
    fun pickUnitedKingdom() = VisitorSteps(compose).run {
        open(ims = true, before = { RuntimeEnvironment.setQualifiers("w320dp-h470dp") }) {
            app.waitFor("Jamie Reyes")
            app.tap("Add visitors")
            app.waitFor("Visitor 1")
            compose.onNode(hasText("US")).performScrollTo().performClick()
            app.waitFor("United Kingdom")
            app.screen("45-country-picker")
            app.tap("United Kingdom  +44")
            app.waitFor("GB")
            compose.onNode(hasText(" +44")).assertExists()
        }
    }
}
