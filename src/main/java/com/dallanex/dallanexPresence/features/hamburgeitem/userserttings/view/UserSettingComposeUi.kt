/*
 * Draws the user settings screen by observing the view model's LiveData as Compose state and
 * passing the values and change handlers to UserSettingsInfo inside a themed Scaffold. An if/else
 * chain then shows at most one dialog or progress call on each recomposition. The back handler
 * either saves the three notification toggles through the view model or navigates home.
 * changeAppBarColor is written on every recomposition from the loading flags, so the caller sees
 * it set while any of them is true.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.dallanexPresence.util.AppUtils

/**
 * The Scaffold's content padding is not applied to UserSettingsInfo, which is why that lint check
 * is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun UserSettingsUi(
    viewModel: UserSettingsViewModel,
    changeAppBarColor: MutableState<Boolean>,
    navigateTo: (String) -> Unit
) {

    // Until the LiveData emits, these initial values are used, so the toggles first render as off.
    val sound by viewModel.sound.observeAsState(initial = false)
    val vibrate by viewModel.vibrate.observeAsState(initial = false)
    val morningNotification by
        viewModel.morningNotification_2.observeAsState(initial = false)
    val progressDialog by viewModel.saveLoading.observeAsState(initial = false)
    val progress by viewModel.loading.observeAsState(initial = false)
    // The initial value of true keeps the no-update dialog hidden until a real answer arrives.
    val isUpdateAvailable by viewModel.isUpdateAvailable().observeAsState(true)
    // The pair holds the message and a show flag. The initial value ("", false) keeps the
    // deactivated dialog hidden.
    val showDeactivatedPopupDialog by
        viewModel.showDeactivatedPopup.observeAsState(initial = Pair("", false))
    val networkUnavailableFlag by
        viewModel.noInternetLiveData.observeAsState(initial = false)
    ConvergedTheme {
        // The scroll state is remembered, so the scroll position survives recomposition.
        val modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
        // The openDialog state is created with remember inside the content, so it persists across
        // recompositions of this screen.
        Scaffold(
            content = {
                UserSettingsInfo(
                    modifier,
                    viewModel,
                    LocalContext.current,
                    sound = sound,
                    vibrate = vibrate,
                    vibrateState = viewModel::onVibrateChange,
                    morningNotificationState = viewModel::onMorningNotificationChange,
                    morningNotification = morningNotification,
                    soundState = viewModel::onSoundChange,
                    openDialog = remember { mutableStateOf(false) },
                    navigateTo = navigateTo
                )
            }
        )
        // Always enabled, so every system back press on this screen runs this block instead of the
        // default back action.
        BackHandler(true) {
            // The app-bar flag is cleared first, on both the save path and the home path.
            changeAppBarColor.value = false
            // Reads the LiveData's current value directly rather than the observed state, and
            // treats null as false.
            val morningNotificationValue = viewModel.morningNotification_2.value ?: false
            // Saves only when the three toggles are not all equal. For example, sound=true with
            // the other two false saves, while all three false navigates home without saving.
            if (!(sound == vibrate && sound == morningNotificationValue)) {
                // Falls back to the stored "timeGap" string, which defaults to "0". A value such
                // as "15" becomes 15, while a non-numeric string or null becomes -1.
                val timeGap = viewModel.morningNotificationTimeGap_2.value
                    ?: AppUtils.readString("timeGap", 0.toString(), viewModel.getContext())
                viewModel.setMorningNotification(
                    sound,
                    vibrate,
                    morningNotificationValue,
                    timeGap?.toIntOrNull() ?: -1
                )
            } else {
                navigateTo("home")
            }
        }
        // Any of the three loading flags turns the app-bar flag on. A null refreshLoading counts
        // as false.
        changeAppBarColor.value =
            progressDialog || viewModel.refreshLoading.value == true || progress
        // Branch order sets the priority: refresh result, no-update, deactivated, no network, then
        // the progress bars. Only the first branch that matches is shown.
        if (viewModel.refreshReaderResponse.value == true) {
            // OK clears refreshReaderResponse, so a later recomposition can fall through to the
            // remaining branches.
            DialogBox(
                title = "Reader List Refreshed",
                description = "Your reader list has been updated.",
                negativeText = "OK",
                positiveText = "",
                onRightClick = {
                    viewModel.refreshReaderResponse.value = false
                },
                onLeftClick = { },
                cancel = {},
            )
        } else if (!isUpdateAvailable) {
            // OK sets resetUpdate to true, while dismissing through cancel sets it to false.
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                description = stringResource(R.string.no_update),
                negativeText = stringResource(R.string.OK),
                positiveText = "",
                onRightClick = {
                    viewModel.resetUpdate.value = true
                },
                onLeftClick = { },
                cancel = {
                    viewModel.resetUpdate.value = false
                },
            )
        } else if (showDeactivatedPopupDialog.second) {
            // The message shown is the first element of the pair. OK sets closeApp, and the left
            // action resets the pair to its hidden state.
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                description = showDeactivatedPopupDialog.first as String,
                negativeText = stringResource(R.string.OK),
                positiveText = "",
                onRightClick = {
                    viewModel.closeApp.value = true
                },
                onLeftClick = {
                    viewModel.showDeactivatedPopup.value = Pair("", false)
                },
                cancel = {},
            )
        } else if (networkUnavailableFlag) {
            // OK cancels the operation, turns progress off and sets retry on the view model.
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                description = stringResource(R.string.network_not_available),
                negativeText = stringResource(R.string.OK),
                positiveText = "",
                onRightClick = {
                    viewModel.onCancel(false)
                    viewModel.getProgress(false)
                    viewModel.retry = true
                },
                onLeftClick = { },
                cancel = {},
            )
        } else if (progressDialog) {
            // The save-loading indicator takes precedence over the refresh and general loading
            // indicators.
            AppUtils.progressBar(
                LocalContext.current, progressDialog
            )
        } else if (viewModel.refreshLoading.value == true) {
            AppUtils.progressBar(
                LocalContext.current, viewModel.refreshLoading.value == true
            )
        } else if (progress) {
            AppUtils.progressBar(
                LocalContext.current, progress
            )
        } else {
            // When no flag is set, progressBar is still called, with false.
            AppUtils.progressBar(
                LocalContext.current, false
            )

        }
    }

}
