/*
 * Builds the app's whole navigation graph inside a ComponentActivity over a VisitorViewModel, with
 * theme colours and fonts set up first. Its CommonUseCase is a proxy with canned answers: one
 * institution, North Tower; an empty floor-plan response; and a visit list with one identity,
 * Jamie Doe. Any other method throws. The test checks that both names reach the first screen, then
 * opens the add form. It scrolls the form to item 7 and presses Submit with no name entered,
 * expecting the first-name toast.
 */
package com.dallanex.visitormanagement

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dallanex.visitormanagement.ui.common.base.AppNavGraph
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.common.model.VMUserColor
import com.dallanex.visitormanagement.ui.common.theam.dynamicColor
import com.dallanex.visitormanagement.ui.common.theam.dynamicFont
import com.dallanex.visitormanagement.ui.common.theam.lightColor
import com.dallanex.visitormanagement.ui.common.theam.typo
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.EntityId
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlansResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerData
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The list shows the building's visits; the add form refuses an empty name with the app's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisitorScreensTest {
    /**
     * An empty rule launches nothing itself; it finds the content that ActivityScenario sets
     * below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Answers are chosen by method name alone, so every overload with one of these names gets the
     * same canned result.
     */
    private val useCase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonUseCase::class.java)) { _, m, _ ->
        when (m.name) {
            "getMultiInstitutionList" -> ResultWrapper.Success(InstitutionListForAdminAuthorizerResponse(
                InstitutionListForAdminAuthorizerData(arrayListOf(Institutions(4, "North Tower"))), true))
            "getMultiInstituteFloorList" -> ResultWrapper.Success(FloorPlansResponse())
            "getGetIdentityAndVisitDetails" -> ResultWrapper.Success(GetIdentityAndVisitDetailsResponse(arrayListOf(
                DallanexIdentity(name = "Jamie Doe", entityId = EntityId(id = 7, visitGuid = "visit-7")))))
            else -> throw AssertionError("unexpected request ${m.name}")
        }
    } as CommonUseCase

    @Test
    fun listThenAddWithEmptyName() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's package manager has to know ComponentActivity before ActivityScenario can
        // launch it.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = app.packageName })
        // These run before setContent, whose theme reads lightColor and typo; dynamicColor gets a
        // default VMUserColor.
        dynamicColor(VMUserColor())
        dynamicFont()
        // Unconfined runs the view model's loading on the calling thread until it first suspends.
        val vm = VisitorViewModel(useCase, Dispatchers.Unconfined)
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                MaterialTheme(colors = lightColor, typography = typo) {
                    // setContent's block takes no parameter, so it here is still the activity from
                    // onActivity.
                    AppNavGraph(rememberScaffoldState(), rememberNavController(), context = it, visitorViewModel = vm)
                }
            }
        }
        // assertExists fails if the proxy's institution or visit answers did not reach the screen.
        compose.onNodeWithText("North Tower").assertExists()
        compose.onNodeWithText("Jamie Doe").assertExists()

        compose.onNodeWithText("Add visitors").performClick()
        // performScrollToIndex needs a list that scrolls by index, and such lazy lists compose
        // only items near the view. Scrolling to index 7 brings the Submit node into the tree.
        compose.onNode(hasScrollAction()).performScrollToIndex(7)
        // With substring set, any content description containing "Submit" matches.
        compose.onNode(hasContentDescription("Submit", substring = true)).performClick()
        // No name was entered, so the first-name check produces the toast.
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast())
    }
}
