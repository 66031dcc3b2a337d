/*
 * Renders the glimpse screen as a Scaffold holding a two-tab column, favorites and all zones, plus
 * a modal bottom sheet and a deactivation dialog. All screen state lives in holders passed into
 * the constructor and handed on to the helper lambdas, so they read and write the same values this
 * class reads. The tab index is remembered locally and decides both the column's bottom padding
 * and which body is shown. After the column is built, the bottom sheet is synced with
 * bottomSheetVisible and the dialog is shown while its flag is set.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.github.fengdai.compose.pulltorefresh.PullToRefresh
import com.github.fengdai.compose.pulltorefresh.PullToRefreshState
import com.github.fengdai.compose.pulltorefresh.rememberPullToRefreshState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns no state of its own: every holder is created by the caller, so writes made here or in the
 * lambdas it feeds trigger recomposition wherever else those holders are read.
 */
internal class GlimpseComposeUiContent(
    private val bottomSheetVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val bottomState: ModalBottomSheetState,
    private var showBuildingPickerBtn: MutableState<Boolean>,
    private var focusManager: FocusManager,
    private val viewModel: GlimpseViewModel,
    private val scrollState: ScrollState,
    private val networkUnavailableFlag: State<Boolean>,
    private val searchText: MutableState<String>,
    private var showFloor: MutableState<Boolean>,
    private var floorListItem: MutableState<KSZoneFloorInfo>,
    private var buildingListItem: MutableState<KSZoneBuildingInfo>,
    private val searchFocusRequester: FocusRequester,
    private val hideBottomBar: MutableState<Boolean>,
    private val showFloorPickerBtn: MutableState<Boolean>,
    private val actionSearchState: State<Boolean>,
    private val showDeactivatedPopupDialog: State<Pair<String, Boolean>>
) {

    /**
     * Call only from a composable context. Each call rebuilds the whole screen from the current
     * values of the injected holders.
     */
    @Composable
    fun Content() {
        // The 57.dp bottom padding applies to the whole scaffold on both tabs, on top of the
        // per-tab column padding chosen below.
        androidx.compose.material.Scaffold(
            modifier = Modifier.padding(bottom = 57.dp),
            content = { padding ->
                val selectedTabState = remember { mutableStateOf(0) }
                var selectedTabIndex by selectedTabState
                Column(
                    modifier = Modifier.padding(
                        bottom = when {
                            // The padding depends on the tab and the picker button. Tab 0 gives
                            // 0.dp; tab 1 with the building picker hidden gives 100.dp; tab 1 with
                            // it shown gives 200.dp.
                            selectedTabIndex == 0 -> {
                                0.dp
                            }
                            !showBuildingPickerBtn.value -> {
                                100.dp
                            }
                            else -> {
                                200.dp
                            }
                        }
                    ).pointerInput(Unit) {
                        // pointerInput is keyed on Unit, so the tap handler built from
                        // focusManager is installed once and not restarted on recomposition.
                        GlimpseTapGestureLambda(focusManager)(this)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title order fixes the tab indices used below: 0 is favorites and 1 is
                    // all zones.
                    val tabTitles = arrayListOf(
                        stringResource(R.string.favorite),
                        stringResource(R.string.all_zone)
                    )
                    // The indicator receives the state holder rather than the current index, so it
                    // reads the selection itself.
                    androidx.compose.material.TabRow(
                        selectedTabIndex = selectedTabIndex,
                        backgroundColor = pureWhite,
                        contentColor = highEmphasis,
                        indicator = { tabPositions ->
                            GlimpseTabIndicatorLambda(selectedTabState)(tabPositions)
                        },
                        tabs = {
                            tabTitles.forEachIndexed { index, title ->
                                Tab(
                                    selected = selectedTabIndex == index,
                                    onClick = { selectedTabIndex = index },
                                    text = { Text(title) }
                                )
                            }
                        }
                    )

                    // Only indices 0 and 1 have a body; any other value would leave the area under
                    // the tab row empty.
                    when (selectedTabIndex) {
                        0 -> {
                            // A null or empty favorites list shows the add-favorite prompt
                            // instead. Its done handler gets selectedTabState, so it has access to
                            // the tab selection.
                            if (viewModel._favZoneList.value.isNullOrEmpty()) {
                                AddFavoriteUI(onDone = ShowZoneSearchHandler(selectedTabState))
                            }else{
                                // The favorites list shares scrollState with the all-zones
                                // content, and zone actions are routed through ZoneFavoriteToggle
                                // on the same view model.
                                ZoneLists(zones = viewModel._favZoneList.value as ArrayList<KSZoneInfo>,tabIndex = selectedTabIndex, scrollState = scrollState, viewModel = viewModel, onZoneDone = ZoneFavoriteToggle(viewModel))
                            }
                        }// Favorite tab selected
                        1 -> {
                            // The style is rebuilt on each composition of this tab and is only
                            // passed into the constraint-layout content.
                            val labelStyle = SpanStyle(
                                color = Color.Black,
                                fontSize = 15.scaledSp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default
                            )

                            // This runs during composition, so the network flag is copied into
                            // pullToRefreshLoading again on every recomposition of this tab.
                            viewModel.pullToRefreshLoading.value = networkUnavailableFlag.value
                            // The refresh indicator is driven by swipeToRefreshLoading, not by the
                            // pullToRefreshLoading value set just above.
                            val refreshState = rememberPullToRefreshState(viewModel.swipeToRefreshLoading.value)

                            // A pull of 100.dp triggers a refresh, and drag distance maps one to
                            // one to the pull. While refreshing, the indicator rests at 60.dp. The
                            // refresh resets the search text, picker flags and selected building
                            // and floor.
                            PullToRefresh(
                                state = refreshState,
                                onRefresh = {
                                    ResetSearchAction(searchText,viewModel,showBuildingPickerBtn,showFloor,floorListItem,buildingListItem)()
                                },
                                dragMultiplier = 1f,
                                refreshThreshold = 100.dp,
                                refreshingOffset = 60.dp,
                                indicator = { pullState: PullToRefreshState, modifier: Modifier, positionalThreshold: Dp ->
                                    AnimatedRefreshIcon(positionalThreshold, pullState)

                                },
                                content = {
                                    GlimpseConstraintLayoutContent(viewModel,scrollState,searchText,searchFocusRequester,bottomSheetVisible,focusManager,hideBottomBar,showFloorPickerBtn,actionSearchState,buildingListItem,showBuildingPickerBtn,showFloor,labelStyle,floorListItem,selectedTabState)()
                                }
                            )
                        }// All zone Tab selected
                    }// when(selectedTabIndex) ends.
                }

                if (bottomSheetVisible.value) {
                    // This is launched on every recomposition of the scaffold content while the
                    // flag is true. show suspends until the sheet animation finishes.
                    scope.launch { bottomState.show() }
                } else {
                    // Likewise relaunched on each recomposition while the flag is false, so hide
                    // is requested even when the sheet is already hidden.
                    scope.launch { bottomState.hide() }
                }


                if (showDeactivatedPopupDialog.value.second) {
                    // The message text comes from the pair's first value. The dialog has a single
                    // OK button, with an empty second label. Dismissing and hiding are both
                    // handled through the view model, and the trailing content lambda adds
                    // nothing.
                    DialogBox(
                        stringResource( R.string.dallanex_presence),
                        showDeactivatedPopupDialog.value.first,
                        stringResource(R.string.OK),
                        "",
                        DeactivatedPopupDismisser(viewModel),
                        DeactivatedPopupHider(viewModel)
                    ) {
                    }
                }
            }// Scaffold's End

        )

    }

}
