/*
 * Renders UpcomingVisitorView for one visit card inside a ComponentActivity and drives its delete
 * confirmation through the Compose test rule. The CommonUseCase proxy records each
 * DeleteVisitorRequest it receives and answers Success; it throws on any other method. The deleted
 * list therefore holds exactly the delete requests the view made. The same steps run twice:
 * answering No must leave the list empty, and answering Yes must add one request for entity id 7.
 */
package com.dallanex.visitormanagement

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.EntityId
import com.dallanex.visitormanagement.ui.visitor_home.UpcomingVisitorView
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import com.dallanex.testing.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A visit on the list is deleted only after "Yes"; "No" keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteVisitTest {
    /**
     * An empty rule launches no activity itself. It finds whatever Compose content the test sets,
     * here through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val deleted = mutableListOf<DeleteVisitorRequest>()
    private val useCase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonUseCase::class.java)) { _, m, args ->
        if (m.name != "deleteVisitor") throw AssertionError("unexpected request ${m.name}")
        // args[0] is the request the view model built. Its visitorId is compared with the card's
        // entity id at the end.
        deleted += args[0] as DeleteVisitorRequest
        ResultWrapper.Success(DeleteVisitorResponse())
    } as CommonUseCase

    @Test
    fun deletesOnYesOnly() {
        // Reading root starts the server replacement, unless this JVM already started it, and sets
        // the dallanex.server property before the screen is built.
        StubServer.root
        val vm = VisitorViewModel(useCase, Dispatchers.Unconfined)
        val card = DallanexIdentity(name = "Jamie Doe", entityId = EntityId(id = 7, visitGuid = "visit-7"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager has to know ComponentActivity before ActivityScenario can
        // launch it, so the test registers it under the app's package.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = app.packageName })
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { UpcomingVisitorView(vm, arrayListOf(card), listOf(), { _, _ -> }) }
        }

        // onNode would fail if several nodes matched, so onLast takes the last "Expandable Arrow"
        // node on screen.
        compose.onAllNodesWithContentDescription("Expandable Arrow").onLast().performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("No").performClick()
        // The recorded requests are checked only after the click's work has settled.
        compose.waitForIdle()
        assertEquals(0, deleted.size)

        // The card is expanded and Delete pressed again, this time answering Yes.
        compose.onAllNodesWithContentDescription("Expandable Arrow").onLast().performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Yes").performClick()
        compose.waitForIdle()
        // Exactly one request is expected, carrying the card's entity id 7 as visitorId.
        assertEquals(listOf(7), deleted.map { it.visitorId })
    }
}
