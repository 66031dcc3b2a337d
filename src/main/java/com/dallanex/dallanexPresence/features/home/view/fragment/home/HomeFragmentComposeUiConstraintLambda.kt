/*
 * Builds the content of the home screen's ConstraintLayout from view-model flags and State values
 * passed in at construction, so each read re-runs the block when that value changes. A series of
 * independent checks picks which pop-up dialogs to show. Several checks exclude each other through
 * shared flags such as the phone-verification flag. It then places the top view, a vertical chain
 * of the reader and elevator views, the alert view at the bottom, and an optional same-floor error
 * bar. Last comes a full-screen dimming overlay when the home bottom sheet is open. Some steps
 * write view-model state or start an activity during composition.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.CardDialog
import com.dallanex.dallanexPresence.common.ui.DialogAppStore
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.DialogBoxForCancel
import com.dallanex.dallanexPresence.common.ui.DialogBoxForDigitalKeys
import com.dallanex.dallanexPresence.common.ui.DialogBoxForMoreInformation
import com.dallanex.dallanexPresence.common.ui.DialogBoxForMoreInformationNFCKeyAdded
import com.dallanex.dallanexPresence.common.ui.DialogBoxForNfcShowOnceTime
import com.dallanex.dallanexPresence.common.ui.DialogBoxUseDevice
import com.dallanex.dallanexPresence.common.ui.DialogBoxWithIcon
import com.dallanex.dallanexPresence.common.ui.DisagreePopupContent
import com.dallanex.dallanexPresence.common.ui.automaticDateDialog
import com.dallanex.dallanexPresence.common.ui.lightPink
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.OpenDialogAction
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.ble.util.KSPermissionUtil
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the home screen's ConstraintLayout: the pop-up dialogs, the top view,
 * the reader, elevator and alert views and the bottom sheet overlay.
 */
class HomeFragmentComposeUiConstraintLambda(
    private val homeViewModel: HomeViewModel,
    private val context: Context,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val isNfcKeyAlreadyAddedDta: MutableState<Boolean>,
    private val automaticDateTimeEnableInPhone: MutableState<Boolean>,
    private val isNfcKeyAdded: MutableState<Boolean>,
    private val screenHeight: Int,
    private val readerViewScreenWidth: Int,
    private val readerViewScreenHeight: Int,
    private val coroutineScope: CoroutineScope,
    private val systemUiController: SystemUiController,
    private val updatePhoneNumberDialog: MutableState<Boolean>,
    private val isGpsEnabled: State<Boolean>,
    private val readerModel: State<KSBLEReaderModel?>,
    private val permissionList: State<List<KSPermission>?>,
    private val playStoreDialog: MutableState<Boolean>,
    private val playStoreDownloadAlertDialog: MutableState<Boolean>,
    private val applicationDataResponse: State<ApplicationResponse?>,
    private val loading: State<Boolean>,
    private val showHideAttestDialog: State<Boolean>,
    private val snackBarVisibility: State<Boolean>,
    private val attestHealthStatusData: State<Pair<String, Boolean>?>,
    private val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>,
    private val isQuestionnaireSubscribed: State<Boolean>,
    private val readerErrorModel: State<KSBLEReaderErrorModel?>,
    private val currentEnterprise: MutableState<Int>,
    private val elevatorErrorModel: State<KSBLEReaderErrorModel?>,
    private val elevatorReaderModel: State<KSBLEElevatorReader?>,
    private val floorLiveData: State<KSElevatorFloor?>,
    private val isTabDallanexAlert: State<Boolean>
) {
    // Every State read here recomposes the ConstraintLayout's content, which resets the scope
    // before the refs and the chain below are made again; on its own this block would make new refs.
    @Composable
    @NonRestartableComposable
    operator fun invoke(constraintLayoutScope: ConstraintLayoutScope) {
        // apply makes the scope the receiver, so createRefs, createVerticalChain, constrain and
        // constrainAs below all resolve against this layout's own scope.
        constraintLayoutScope.apply {
            // Five refs come from one call; sameFloorErrorView is only attached to a child when
            // the same-floor error bar further down is composed.
            val (
                snackBarView, readerView, elevatorView, bottomMenuView, sameFloorErrorView
            ) = createRefs()
            // Spread style spaces the reader and elevator views out evenly in the height left to
            // the chain, instead of packing them together.
            val readerElevatorChain = createVerticalChain(readerView, elevatorView, chainStyle = ChainStyle.Spread)
            // The chain's ends are set by an action built from the top view's and bottom view's
            // refs, so the reader and elevator pair is placed relative to those two.
            constrain(readerElevatorChain, AlertChainConstraintsAction(snackBarView, bottomMenuView))

            // The phone-verification dialog waits until the daily questionnaire flag is exactly
            // true; a null value counts as false. Both buttons receive the flag that gates this
            // dialog.
            if (updatePhoneNumberDialog.value && homeViewModel.isDailyQuestionaireCalled.value == true) {
                DialogBox(
                    title = stringResource(R.string.veryfy_your_phone_number),
                    message = stringResource(R.string.please_verify_your_device_phone_number_for_security_purpose),
                    positiveButtonText = "VERIFY",
                    negativeButtonText = "LATER",
                    onPositiveClick = VerifyNumberAction(
                        homeActivityViewModel,
                        updatePhoneNumberDialog
                    ),
                    onNegativeClick = NavigateToReminder(
                        homeActivityViewModel,
                        updatePhoneNumberDialog
                    )
                )
            }
            // Requiring the phone flag to be false makes this location dialog and the phone dialog
            // exclusive, so at most one of the two is shown at a time.
            if (!isGpsEnabled.value && homeViewModel.isDailyQuestionaireCalled.value == true && !updatePhoneNumberDialog.value) {
                DialogBoxUseDevice(
                    stringResource(R.string.dallanex_presence), stringResource(
                        R.string.please_turn_on_location_service
                    ), stringResource(
                        R.string.okay
                    ), stringResource(R.string.settings_location), NoOpActionA, OpenLocationSettings(
                        context
                    ), EnableGpsAction(homeViewModel)
                )
            }
            // A null Bluetooth flag also passes the != true test. The enable request goes out only
            // when both the scan and connect permissions are granted.
            if (homeViewModel.isBluetoothOn.value != true && KSPermissionUtil.hasBluetoothScanPermissionGranted(context) && KSPermissionUtil.hasBluetoothConnectPermissionGranted(
                    context
                )
            ) {
                // This starts an activity from inside composition, not from a callback, so it runs
                // whenever this branch is composed.
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                context.startActivity(enableBtIntent)
                // The flag is set to true right after the request, before the user answers.
                // Without it, each recomposition while Bluetooth is off would start the request
                // activity again.
                homeViewModel.isBluetoothOn.value = true
            }
            // The more-information dialog depends only on its own view-model flag. Its two actions
            // get the view models, so closing or moving on is handled there.
            if (homeViewModel.moreInformationDialog.value) {
                DialogBoxForMoreInformation(
                    stringResource(
                        R.string.add_key_to_app
                    ),
                    NoOpActionB,
                    ToggleMoreInformationAction(
                        homeViewModel
                    ),
                    MoreInformationToggleAction(
                        homeViewModel, homeActivityViewModel
                    )
                )
            }
            // The cancel dialog depends only on its own flag. It can be composed together with the
            // more-information dialog if both flags are true.
            if (homeViewModel.cancelDialog.value) {
                DialogBoxForCancel(
                    stringResource(R.string.add_your_key),
                    CancelDialogToggleAction(homeViewModel),
                    CancelDialogToMoreInformationAction(homeViewModel)
                )
            }
            // The reader-only description is written into view-model state during composition. It
            // happens only while the NFC-added dialog is closed, so text already on an open dialog
            // is not replaced.
            if (readerModel.value?.isBleDisabled == true && !homeViewModel.moreInformationNfcAddedDialog.value) {
                homeViewModel.nfcDialogDescription.value =
                    stringResource(R.string.looks_like_you_are_at_a_reader_only)
            }

            // If no description was stored, ifEmpty falls back to the default reader text. For
            // example, with a BLE-enabled reader and an empty description, the default string is
            // shown.
            if (homeViewModel.moreInformationNfcAddedDialog.value) {
                DialogBoxForMoreInformationNFCKeyAdded(
                    R.drawable.ic_group_200,
                    stringResource(R.string.using_your_nfc_key),
                    homeViewModel.nfcDialogDescription.value.ifEmpty { stringResource(R.string.looks_like_you_are_at_a_reader) },
                    NfcAddedDialogToggleAction(homeViewModel), MoreInformationNfcAddedToggleAction(homeViewModel)
                )
            }
            // The NFC dialog is gated only by its own flag. Its two actions differ in that one
            // also receives the activity view model.
            if (homeViewModel.isShowNFCDialog.value) {
                DialogBoxForNfcShowOnceTime(
                    stringResource(
                        R.string.add_your_key
                    ),
                    NoOpAction16,
                    NfcDialogToggleAction(
                        homeViewModel
                    ),
                    NfcDialogToggleWithBackAction(
                        homeViewModel, homeActivityViewModel
                    )
                )
            }
            // The digital-key dialog is held back while any permission is still pending or the
            // phone dialog is up. A null permission list counts as none pending.
            if (permissionList.value.isNullOrEmpty() && !updatePhoneNumberDialog.value) {
                // All four must hold: the digital-key dialog flag, NFC subscriptions, no NFC key
                // already added, and NFC supported. If any one is false, nothing is shown.
                if (homeActivityViewModel.digitalKeyDialog.value && homeActivityViewModel.nfcSubscriptions.value && !isNfcKeyAlreadyAddedDta.value && !homeActivityViewModel.isNfcNotSupported.value) {
                    DialogBoxForDigitalKeys(
                        title = stringResource(R.string.new_access),
                        subtitle = homeActivityViewModel.digitalKeyDialogChecked,
                        onCheckedChange = DigitalKeyCheckBoxAction(homeViewModel),
                        onPositiveButton = DigitalKeyDialogToggleAction(
                            homeActivityViewModel, homeViewModel
                        ),
                        onNegativeButton = DigitalKeyAppBarResetAction(homeActivityViewModel),
                        onDismiss = SetAddLaterDigitalKeyFalse(homeViewModel)
                    )
                }
            }

            // The add-later dialog can only appear once the digital-key dialog flag is false. Its
            // dismiss action is the same kind the digital-key dialog uses for onDismiss, which
            // clears addLaterDigitalKey.
            if (!homeActivityViewModel.digitalKeyDialog.value && homeActivityViewModel.nfcSubscriptions.value && homeViewModel.addLaterDigitalKey.value) {
                DialogBoxUseDevice(
                    stringResource(R.string.add_digital_key_later),
                    stringResource(R.string.if_you_would_like_to),
                    stringResource(R.string.OK),
                    stringResource(R.string.cancel),
                    NoOpAction23,
                    AddLaterDigitalKeyAction(homeViewModel, homeActivityViewModel),
                    SetAddLaterDigitalKeyFalse(homeViewModel)
                )

            }

            // && binds tighter than ||, so this is two alternatives. The first requires no pending
            // permissions, no Play Store dialogs, the alert feature visible, and no phone,
            // unlock-notification, digital-key or add-later flow. The second needs only no Play
            // Store dialog, no pending permissions, no phone dialog shown, the alert feature visible and
            // NFC not supported, and it ignores the other flags.
            if (permissionList.value.isNullOrEmpty() && !playStoreDialog.value && !playStoreDownloadAlertDialog.value && homeActivityViewModel.isDallanexAlertVisible.value && !updatePhoneNumberDialog.value && !homeActivityViewModel.fromUnlockNotification.value && !homeActivityViewModel.digitalKeyDialog.value && !homeViewModel.addLaterDigitalKey.value
                || !playStoreDialog.value && permissionList.value.isNullOrEmpty() && homeActivityViewModel.isDallanexAlertVisible.value && homeActivityViewModel.isNfcNotSupported.value && !(updatePhoneNumberDialog.value && homeViewModel.isDailyQuestionaireCalled.value == true)
            ) {
                // The second action gets playStoreDialog, the same flag the condition above
                // requires to be false for this dialog to show.
                DialogAppStore(stringResource(R.string.download_the_nnew_version_of_dallanexAlert),
                    stringResource(R.string.dallanex_alert_has_been), EmptyAction26,
                    OpenDialogAction(playStoreDialog), LaunchDallanexAlertAppStore(context)
                )
            }

            // The NFC-off dialog has the same gate as the location dialog: questionnaire flag
            // exactly true and no phone dialog. The settings action also gets the activity view
            // model.
            if (homeActivityViewModel.isNfcDisable.value && homeViewModel.isDailyQuestionaireCalled.value == true && !updatePhoneNumberDialog.value) {
                DialogBoxWithIcon(
                    R.drawable.ic_nfc,
                    stringResource(R.string.nfc_turn_off_text),
                    stringResource(R.string.your_nfc_key_will_work),
                    "UPDATE SETTINGS",
                    stringResource(R.string.cancel),
                    EmptyAction29,
                    SetNfcDisableFalse(homeActivityViewModel),
                    OpenNfcSettings(
                        context,
                        homeActivityViewModel
                    ),
                    EmptyAction32

                )

            }
            // The disagree answer is posted: the questionnaire's response pop-up, until its button.
            if (homeViewModel.showDisagreePopup.value) {
                // One dismiss object is built and given to both the card and its content, so
                // closing from outside and pressing the content's button run the same handler.
                val onDismiss = HomeFragmentDisagreeLambda(homeViewModel, homeActivityViewModel, coroutineScope, context)
                // rememberScrollState and remember keep the scroll position and interaction source
                // across recompositions while the pop-up stays composed. They are dropped once
                // showDisagreePopup turns false.
                CardDialog(onDismiss) { DisagreePopupContent(getQuestionnaireDetails.value, rememberScrollState(), remember { MutableInteractionSource() }, onDismiss) }
            }
            // This is called on every composition with the current status, so the date dialog's
            // helper decides for itself whether to show anything. The action given to it receives
            // the same state.
            automaticDateDialog(
                status = automaticDateTimeEnableInPhone.value,
                context = context,
                SetAutomaticDateTimeEnable(automaticDateTimeEnableInPhone)
            )
            // The top view is anchored only to the parent's top, start and end. It is the upper
            // anchor for the reader and elevator chain and for the reader view's own constraint.
            TopView(modifier = Modifier.constrainAs(snackBarView, ParentTopStartEndConstraints),
                screenHeight = screenHeight,
                applicationData = applicationDataResponse.value,
                isLoading = loading.value,
                showAttestView = showHideAttestDialog.value,
                snackBarVisibility = snackBarVisibility.value,
                isTouchLessElevator = isNfcKeyAdded.value,
                attestHealthStatusData = attestHealthStatusData.value,
                onStatusChange = ToggleAttestDialog(
                    homeViewModel, showHideAttestDialog
                ),
                onCovidClicked = InvokeQuestionnaireApi(
                    homeViewModel, getQuestionnaireDetails
                ),
                onClickPositiveAction = OptInQuestionnaireAction(
                    homeViewModel,
                    homeActivityViewModel,
                    coroutineScope,
                    getQuestionnaireDetails,
                    context
                ),
                onClickNegativeAction = ClearSnackBarVisibility(
                    homeViewModel, homeActivityViewModel, isNfcKeyAdded
                ),
                questionnaireData = getQuestionnaireDetails.value,
                isTabProminentCompany = isQuestionnaireSubscribed.value,
                isNfcNotSupported = homeViewModel.isOptOutEmployeeQuestionnaire.value,
                homeViewModel = homeViewModel

            )
            // The reader sits between the top view and the elevator view. Several arguments are
            // State objects rather than values, so ReaderView reads them itself and recomposes on
            // its own.
            ReaderView(
                homeViewModel,
                screenWidth = readerViewScreenWidth,
                screenHeight = readerViewScreenHeight,
                readerMarginLeftAndRightMargin = homeActivityViewModel.disabledState.value,
                modifier = Modifier.constrainAs(
                    readerView, ConstrainBetweenTopAndElevator(snackBarView, elevatorView)
                ),
                errorMessage = readerErrorModel.value,
                blReaderModel = readerModel.value,
                enterpriseId = currentEnterprise.value,
                isTouchLessElevatorEnabled = homeActivityViewModel.isTouchLessElevator,
                isDallanexAlertEnabledByCompany = homeActivityViewModel.isDallanexAlertVisible,
                isDallanexAlertEnabled = homeActivityViewModel.isDallanexAlertEnabledInterPrice,
                onReclickListener = ReaderSelectedAction(
                    homeViewModel
                ),
            )
            // floorList is a Boolean, true when the floor list is null or empty. For example, an
            // empty list gives true and a list of three floors gives false. The 10 dp bottom
            // padding comes after constrainAs, inside the constrained box.
            ElevatorView(
                homeActivityViewModel = homeActivityViewModel,
                screenHeight = screenHeight,
                isInRangeNeed = homeViewModel.isFirstTimeInRangeNeed,
                mContext = context,
                coroutineScope = coroutineScope,
                homeViewModel = homeViewModel,
                isTouchLessElevatorEnabledByCompany = homeActivityViewModel.isTouchLessElevator,
                readerMarginLeftAndRightMargin = homeActivityViewModel.disabledState.value,
                enterpriseId = currentEnterprise.value,
                modifier = Modifier
                    .constrainAs(elevatorView, ConstrainAboveReader(bottomMenuView, readerView))
                    .padding(bottom = 10.dp),
                errorMessage = elevatorErrorModel.value,
                blReaderModel = elevatorReaderModel.value,
                floorsData = homeViewModel.floorLabel.value,
                destinationFloor = floorLiveData.value,
                floorList = homeViewModel.floorListLiveData.value.isNullOrEmpty(),
                onModelReclick = ElevatorFloorSelectedAction(homeViewModel, elevatorReaderModel)
            )
            // Top padding is 10 dp only when the SDK level is above P and screenHeight is at least
            // 715. Otherwise it is 6 dp. For example, 720 on API 29 gives 10 dp, 710 on API 29
            // gives 6 dp, and 720 on P gives 6 dp.
            AlertBottomView(homeActivityViewModel = homeActivityViewModel,
                screenHeight = screenHeight,
                modifier = Modifier
                    .constrainAs(bottomMenuView, ConstrainBottomToParent)
                    .padding(
                        top = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && screenHeight >= 700) (if (screenHeight >= 715) 10.dp else 6.dp) else 6.dp)
                    ),
                readerMarginLeftAndRightMargin = homeActivityViewModel.disabledState.value,
                isDallanexAlertVisible = homeActivityViewModel.isDallanexAlertVisible,
                isDallanexAlertEnabled = homeActivityViewModel.isDallanexAlertEnabled,
                bleReaderModel = readerModel.value,
                homeViewModel = homeViewModel,
                isTabDallanexAlert = isTabDallanexAlert.value,
                isDallanexAlertEnabledInterPrice = homeActivityViewModel.isDallanexAlertEnabledInterPrice,
                enterpriseId = currentEnterprise.value
            )
            // The comparison with false needs a current elevator model that is not null and is not
            // a destination-dispatch hallway reader. A null model hides the bar just as true does.
            if (homeActivityViewModel.isTouchLessElevator.value && homeViewModel.showElevatorSameFloorErrorUI.value && homeViewModel.getCurrentElevatorModel()?.isDestinationDispatchHallwayReader == false) {
                Snackbar(
                    modifier = Modifier
                        .constrainAs(sameFloorErrorView, ConstrainBottomAboveAlert(bottomMenuView))
                        .padding(horizontal = 16.dp),
                    backgroundColor = lightPink,
                    elevation = 2.dp,
                    content = ComposableSingletonsHomeComposeUiKt.lambda1
                )
            }
        }
        // This sits outside the apply block, after all the views, so the overlay is composed last
        // and drawn over them, filling the whole layout.
        if (AppUtils.homebottomSheetVisible.value) {
            // Both flags are written during composition on every pass while the sheet is visible.
            // Nothing in this block sets them back when the sheet closes.
            homeActivityViewModel.onDrawerIconClickEnabled.value = false
            homeActivityViewModel.hideBottomNavigation.value = true

            // The no-op clickable takes taps on the dimmed area, so the views underneath do not
            // get them while the sheet is open.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .shadow(elevation = 2.dp)
                    .clickable(onClick = NoOpActionC)
                    .background(colorResource(id = R.color.black1).copy(alpha = 0.5f)),

                )
            // The system bars get the same half-transparent black as the overlay, so the dimming
            // looks like it reaches the status and navigation bars.
            systemUiController.setSystemBarsColor(colorResource(id = R.color.black1).copy(alpha = 0.5f))
            // This flag is set after the bars are tinted. Like the flags above, it is only ever
            // set to true here.
            homeActivityViewModel.changeAppBarColor.value = true
        }
    }

}
