/*
 * Renders the user settings screen from the view model's LiveData. Each stream is observed as
 * Compose state, and the content is drawn in a Scaffold under a full-size, vertically scrolling
 * modifier. A back press runs the action built from the app-bar flag, the sound and vibrate states
 * and navigateTo. Over the content, at most one dialog is shown, picked in a fixed order, and the
 * progress overlay follows three loading flags.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.dallanexPresence.util.AppUtils

@Composable
fun UserSettingsUi(
    viewModel: UserSettingsViewModel,
    changeAppBarColor: MutableState<Boolean>,
    navigateTo: (String) -> Unit
) {
    // Each initial value holds only until the LiveData first emits; sound, vibrate and
    // morningNotification go to the content as State objects rather than plain values.
    val sound = viewModel.sound.observeAsState(initial = false)
    val vibrate = viewModel.vibrate.observeAsState(initial = false)
    val morningNotification = viewModel.morningNotification.observeAsState(initial = false)
    val saveLoading = viewModel.saveLoading.observeAsState(initial = false)
    val loading = viewModel.loading.observeAsState(initial = false)
    // Starts at true so the no-update dialog below stays hidden until the view model posts false.
    val isUpdateAvailable = viewModel.isUpdateAvailable.observeAsState(initial = true)
    // An empty message with false keeps the deactivation popup hidden until the view model posts a
    // pair whose second value is true.
    val showDeactivatedPopup = viewModel.showDeactivatedPopup.observeAsState(initial = Pair("", false))
    val noInternet = viewModel.noInternetLiveData.observeAsState(initial = false)
    ConvergedTheme {
        val modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
        Scaffold {
            // UserSettingsContent returns a function, which is called here with the Scaffold's
            // inner padding.
            UserSettingsContent(modifier, viewModel, navigateTo, sound, vibrate, morningNotification)(it)
        }
        BackHandler(onBack = SaveSettingsAction(changeAppBarColor, viewModel, vibrate, sound, navigateTo))
        // The else-if chain shows one dialog at most, in this priority: reader refresh, no update,
        // deactivation, no network; a lower one appears only once every check above it is false.
        if (viewModel.refreshReaderResponse.value) {
            DialogBox(
                title = "Reader List Refreshed",
                message = "Your reader list has been updated.",
                positiveButtonText = "OK",
                negativeButtonText = "",
                onPositiveClick = RefreshReaderAction(viewModel),
                onNegativeClick = NoOpAction4,
                onDismiss = NoOpAction5
            )
        } else if (isUpdateAvailable.value == false) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = stringResource(R.string.no_update),
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onPositiveClick = ShowUpdateAvailableA(viewModel),
                onNegativeClick = ShowUpdateAvailableB(viewModel),
                onDismiss = NoOpAction7
            )
        } else if (showDeactivatedPopup.value.second) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = showDeactivatedPopup.value.first ?: "",
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onPositiveClick = HideDeactivatedPopupA(viewModel),
                onNegativeClick = HideDeactivatedPopupB(viewModel),
                onDismiss = NoOpAction11
            )
        } else if (noInternet.value == true) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = stringResource(R.string.network_not_available),
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onPositiveClick = ResetNoInternetAction(viewModel),
                onNegativeClick = NoOpAction13,
                onDismiss = NoOpAction14
            )
        }
        // The overlay is on while any of the three loading flags is true; a null saveLoading or
        // loading counts as off.
        AppUtils.progressBar(
            LocalContext.current,
            saveLoading.value == true || viewModel.refreshLoading.value || loading.value == true
        )
    }
}
