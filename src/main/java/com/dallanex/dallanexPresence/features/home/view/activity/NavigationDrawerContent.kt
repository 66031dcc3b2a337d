/*
 * Composes the side drawer from three parts: a header for the current enterprise, a body whose
 * item and sub-item clicks update state on HomeActivityViewModel, and an exit confirmation dialog
 * shown while the view model's exit flag is set. The caller owns the drawer state, the expanded
 * flags for the support and parking sections and their rotation values, and passes them in through
 * the constructor. This class only reads those values or toggles them. Item clicks compare titles
 * with supportString and parkingString to decide whether showItem runs and which section expands.
 * Sub-item clicks run in the supplied coroutine scope and always end with the view model's
 * sub-item event.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBoxUseDevice
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.DrawerBody
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.DrawerHeader
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationItem
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationSubItem
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.SideDrawerItemsList
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the navigation drawer: header, item list and the exit dialog.
 */
internal class NavigationDrawerContent(
    private val scaffoldState: DrawerState,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val nonBleNaveItemList: ArrayList<NavigationItem>,
    private val naveItemList: ArrayList<NavigationItem>,
    private val subItemList: ArrayList<NavigationSubItem>,
    private val currentEnterpriseState: MutableState<Int>,
    private val rotationState: State<Float>,
    private val isFaqSelectedState: MutableState<Boolean>,
    private val isParkingSelectedState: MutableState<Boolean>,
    private val rotationParkingState: State<Float>,
    private val supportString: String,
    private val parkingString: String,
    private val coroutineScope: CoroutineScope,
    private val context: Activity,
    private val tag: String,
) {

    /**
     * As an operator, invoke lets a caller render the drawer by calling the instance like a
     * composable function, with the same state objects reused on every composition.
     */
    @Composable
    operator fun invoke() {
        DrawerHeader(scaffoldState, currentEnterpriseState.value)
        // Reading each State value here, during composition, makes the drawer recompose when any
        // of them changes.
        val disabledState = homeActivityViewModel.disabledState.value
        val rotationValue = rotationState.value
        val isFaqSelected = isFaqSelectedState.value
        val isParkingSelected = isParkingSelectedState.value
        val rotationParkingValue = rotationParkingState.value
        val isSymPark = homeActivityViewModel.isSymPark.value
        val currentParker = homeActivityViewModel.currentParker.value
        // NFC counts as available only when the subscription flag is true and the device is not
        // marked unsupported. For example, subscribed but unsupported gives false.
        val isNfcAvailableForView = homeActivityViewModel.nfcSubscriptions.value &&
                !homeActivityViewModel.isNfcNotSupported.value
        // The click lambdas below read view-model values at the moment of the click, not the
        // snapshots taken above.
        DrawerBody(
            items = if (!homeActivityViewModel.nonBleFlow.value) nonBleNaveItemList else naveItemList,
            onItemClick = {
                if (homeActivityViewModel.currentParker.value > 0 && homeActivityViewModel.isSymPark.value) {
                    // For a current parker (count above zero) with isSymPark set, neither the
                    // support title nor the parking title reaches showItem. For example,
                    // currentParker 2 with isSymPark true skips showItem for the parking title.
                    if (it.title != supportString && it.title != parkingString) {
                        homeActivityViewModel.showItem(it.title, coroutineScope, scaffoldState, homeActivityViewModel)
                    }
                } else {
                    // In every other case only the support title is held back, so the parking
                    // title also goes to showItem before its section toggles below.
                    if (it.title != supportString) {
                        homeActivityViewModel.showItem(it.title, coroutineScope, scaffoldState, homeActivityViewModel)
                    }
                }

                if (it.title == supportString) {
                    // Choosing support hides the back button and flips the FAQ section. A second
                    // tap returns it to its earlier state.
                    homeActivityViewModel.showBackButton.value = false
                    isFaqSelectedState.value = !isFaqSelectedState.value
                }

                if (it.title == parkingString) {
                    // The parking section toggles in both branches above, whether or not showItem
                    // ran.
                    isParkingSelectedState.value = !isParkingSelectedState.value
                }
            },
            onSubItemClick = { navItems ->
                coroutineScope.launch {
                    // Troubleshooting opens the PDF named by the KP_PDF string resource instead of
                    // navigating inside the app, and the back button stays hidden.
                    if (navItems.title == "Troubleshooting") {
                        AppUtils.openPdfViewer(context, context.getString(R.string.KP_PDF))
                        homeActivityViewModel.showBackButton.value = false
                    } else {
                        homeActivityViewModel.showBackButton.value = true
                        // Every other sub-item shows the back button and publishes its title as
                        // the navigation target. The app bar is hidden only for Tutorials.
                        homeActivityViewModel.isAppBarVisible.value = navItems.title != "Tutorials"
                        homeActivityViewModel.navigationMutableState.value = navItems.title
                    }
                    // This runs for every sub-item, after the state changes above, inside the
                    // launched coroutine.
                    homeActivityViewModel.subItemClickEvent(scaffoldState, coroutineScope)
                }
            },
            isFaqSelected = isFaqSelected,
            isParkingSelected = isParkingSelected,
            subItems = subItemList,
            rotation = rotationValue,
            rotationParking = rotationParkingValue,
            parkingSubItems = SideDrawerItemsList.parkingSubItem(),
            isSymPark = isSymPark,
            isCurrentParker = currentParker,
            disabled = disabledState,
            isNfcEnabled = isNfcAvailableForView,
        )
        // The dialog is composed only while exitDialog is true. Dismissing it flips the flag, so a
        // dismiss while it is shown sets the flag to false.
        if (homeActivityViewModel.exitDialog.value) {
            // The negative button posts to the dismiss live event instead of clearing exitDialog
            // here. The positive button stops the BLE service, sets pressBackButton and logs the
            // exit.
            DialogBoxUseDevice(
                title = stringResource(R.string.exit_kptxt),
                message = stringResource(R.string.exit_popup),
                positiveButtonText = stringResource(R.string.yes_btn),
                negativeButtonText = stringResource(R.string.no_btn),
                onDismiss = { homeActivityViewModel.exitDialog.value = !homeActivityViewModel.exitDialog.value },
                onNegativeClick = { homeActivityViewModel._dismissDialogLiveEvent.postValue(true) },
                onPositiveClick = {
                    homeActivityViewModel.stopBleService()
                    homeActivityViewModel.pressBackButton.value = true
                    DallanexLogger.i(tag, "We click on Exit Button")
                },
            )
        }
    }
}
