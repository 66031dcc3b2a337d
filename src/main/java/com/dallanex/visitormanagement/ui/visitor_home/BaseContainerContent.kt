/*
 * Renders the body of the visitor home screen. It shows a short success snackbar, the building
 * picker, then either an add-visitor prompt or the visitor count and the upcoming-visitor list,
 * plus a loading dialog, a no-internet popup and an error message. All screen state comes in as
 * MutableState holders owned by the caller. This composable writes snackBarVisibility,
 * showNetworkPopup and viewModel.resetBtnLoading, so the caller sees those changes. The rest of
 * the state it only reads, which makes it recompose when that state changes.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CustomDividerThin
import com.dallanex.visitormanagement.ui.common.commonview.BuildingPickerBtn
import com.dallanex.visitormanagement.ui.common.model.ErrorMessage
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import kotlinx.coroutines.delay

@Composable
internal fun BaseContainerContent(
    it: PaddingValues,
    snackBarVisibility: MutableState<Boolean>,
    viewModel: VisitorViewModel,
    selectedOptionText: MutableState<Institutions>,
    bottomSheetVisible: MutableState<Boolean>,
    getIdentityAndVisitDetails: MutableState<GetIdentityAndVisitDetailsResponse>,
    loading: MutableState<Boolean>,
    showNetworkPopup: MutableState<Boolean>,
    context: Context,
    expandedCardIds: State<List<Int>>,
    navigate: (Int, String) -> Unit,
    errorMessage: MutableState<ErrorMessage>
) {
    // Both children are weighted (0.95 and 0.05), so the content column gets 19 parts of the
    // height and the divider box gets 1.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier, content = {
            LaunchedEffect(key1 = snackBarVisibility.value) {
                // The effect restarts each time the flag flips. This guard makes the restart
                // caused by hiding do nothing, so only a false-to-true change starts the timer.
                if (snackBarVisibility.value) {
                    // The reset button stays in its loading state for as long as the success
                    // snackbar is visible.
                    viewModel.resetBtnLoading.value = true
                    // The snackbar stays on screen for 3000 ms, which is 3 seconds.
                    delay(3000L)
                    // Clearing the flag changes the effect key, which cancels this coroutine on
                    // the next recomposition. The next line has no suspension point, so it still
                    // runs first.
                    snackBarVisibility.value = false
                    viewModel.resetBtnLoading.value = false
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(0.95f)
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                content = {
                    if (snackBarVisibility.value) {
                        // The snackbar is drawn inline at the top of the column, not through a
                        // SnackbarHost. It exists only while the flag is true.
                        Snackbar(
                            backgroundColor = Color(0xFFE3FFF0),
                            elevation = 4.dp,
                            content = {
                                Text(
                                    text = stringResource(id = R.string.success_reset_message),
                                )
                            })
                    }

                    BuildingPickerBtn(
                        buildingText = selectedOptionText.value.instName ?: "",
                        label = stringResource(id = R.string.select_building_vm),
                        onDone = ShowBottomSheetAction(bottomSheetVisible),
                    )
                    if (getIdentityAndVisitDetails.value.dallanexIdentity?.isEmpty() == true || getIdentityAndVisitDetails.value.dallanexIdentity == null) {
                        // This branch covers both a null and an empty identity list. Either case
                        // shows the add-visitor prompt instead of a list.
                        AddVisitorUI(onDone = DismissUpdateAction(viewModel, navigate))
                    } else {
                        // The else branch is reached only with a non-null, non-empty list, so the
                        // count shown is at least 1.
                        MyVisitorCount(getIdentityAndVisitDetails.value.dallanexIdentity.size, Modifier)
                        // Reading expandedCardIds.value here means a change to the expanded ids
                        // recomposes this screen with the new list.
                        UpcomingVisitorView(
                            viewModel,
                            getIdentityAndVisitDetails.value.dallanexIdentity,
                            expandedCardIds.value,
                            navigate = EditVisitorAction(viewModel, navigate)
                        )
                    }
                    if (loading.value) {
                        // The empty onDismissRequest ignores back presses and outside taps. The
                        // dialog goes away only when loading.value becomes false.
                        Dialog(
                            onDismissRequest = {}, content = {
                                VisitorListHomeLambda1()
                            })
                    }
                    showNoInternetPopup(
                        showNetworkPopup.value,
                        cancelPopUp = {
                            showNetworkPopup.value = false
                        })
                    showErrorMessage(errorMessage.value, context, viewModel)
                })
            Box(
                modifier = Modifier
                    .weight(0.05f),
                content = {
                    CustomDividerThin(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .padding(
                                start = 150.dp, end = 150.dp, top = 0.dp, bottom = 0.dp
                            )
                            .height(2.dp)
                    )
                })
        })
}
