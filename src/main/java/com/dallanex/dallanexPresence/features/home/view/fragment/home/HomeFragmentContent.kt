/*
 * Lays out the home screen as a full-size constraint layout on a light grey background, with a top
 * view pinned to the parent's top and two references chained vertically between that view's bottom
 * and a fourth reference. The class keeps the screen's observed states and view models, and
 * invoking it reads their current values to feed the top view. Handlers passed to the top view
 * call back into the home view model, and the attestation status handler also clears a stored
 * disabled flag through the supplied coroutine scope.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.setValue
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes state holders rather than plain values, so reading .value inside invoke subscribes this
 * composition to their changes; isNFCKeyAdded is mutable because the visibility handler resets it.
 */
internal class HomeFragmentContent(
    private val isNFCKeyAdded: MutableState<Boolean>,
    private val homeViewModel: HomeViewModel,
    private val screenHeight: Int,
    private val applicationDataResponse: State<ApplicationResponse>,
    private val loading: State<Boolean>,
    private val showHideAttestDialog: State<Boolean>,
    private val snackBarVisibility: State<Boolean>,
    private val attestHealthStatusData: State<Pair<String, Boolean>>,
    private val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>,
    private val isQuestionnaireSubscribed: State<Boolean>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val scope: CoroutineScope,
    private val context: Context
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .background(lightGrey)) {
            val (topView, bottomView, entryListView, floatView) = createRefs()
            // The Spread style spaces bottomView and entryListView evenly across the span from
            // topView's bottom to floatView's top, with zero margins at both ends.
            val chain = createVerticalChain(bottomView, entryListView, chainStyle = ChainStyle.Spread)
            constrain(chain) {
                linkTo(
                    top = topView.bottom,
                    bottom = floatView.top,
                    topMargin = 0.dp,
                    bottomMargin = 0.dp,
                )
            }
            // Most arguments are positional, so their order must match TopView's parameter list.
            // The status handler sends the questionnaire id and version number, which are both
            // null while the details are unloaded. The snackbar is hidden with postValue, which
            // queues the change rather than applying it immediately.
            TopView(
                modifier = Modifier.constrainAs(topView) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                    // Width stretches across the parent's start-to-end span, while height wraps
                    // the content so the chain below takes the remaining space.
                    width = Dimension.fillToConstraints
                },
                screenHeight = screenHeight,
                applicationDataResponse.value,
                loading.value,
                showHideAttestDialog.value,
                attestHealthStatusData.value,
                snackBarVisibility.value,
                attestDialogVisibility = isNFCKeyAdded.value,
                invokeAttestDialogHandler(homeViewModel, showHideAttestDialog),
                invokeQuestionnaireHandler(homeViewModel, getQuestionnaireDetails),
                invokeAttestationStatusHandler = {
                    val questionnaireId = getQuestionnaireDetails.value?.data?.questionnaireID
                    val versionNumber = getQuestionnaireDetails.value?.data?.versionNumber
                    homeViewModel.invokeApi(flag = true, questionnaireId, versionNumber)
                    if (homeActivityViewModel.disabledState.value == true) {
                        // Runs only when disabledState is true; the stored preference is written
                        // first and the in-memory flag is cleared after it, both inside the scope.
                        scope.launch {
                            context.setValue(booleanPreferencesKey("disabledState"), false)
                            homeActivityViewModel.disabledState.value = false
                        }
                        // Set outside the launched block, so it changes at once, before the stored
                        // value is written.
                        homeViewModel.isOptInQuestionnaireAccess.value = false
                    }
                },
                invokeAttestationVisibilityStatusHandler = {
                    homeViewModel._snackBarVisibility.postValue(false)
                    isNFCKeyAdded.value = false
                },
                getQuestionnaireDetails.value,
                homeViewModel,
                isQuestionnaireSubscribed.value,
                homeViewModel.isOptOutEmployeeQuestionnaire.value,
            )
        }
    }
}
