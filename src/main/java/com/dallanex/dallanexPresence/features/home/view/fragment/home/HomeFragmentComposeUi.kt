/*
 * Hosts the home screen. On first composition it reads the NFC, phone verification and enterprise
 * preferences into remembered state. It watches the biometric result to connect or fall back to
 * the PIN dialog, and opens or closes the floor sheet from the shared visibility flag. Every
 * LiveData and flow the tiles need is observed here and passed, with the screen size from the
 * configuration, to HomeFragmentComposeUiContent inside the scaffold.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.provider.Settings
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.HomePinDialogBox
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricSuccess
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Home screen: the tiles (HomeFragmentComposeUiContent) over the floor picker sheet
 * (HomeBottomSheetScaffoldContent), fed from both view models.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeFragmentComposeUi(homeActivityViewModel: HomeActivityViewModel, homeViewModel: HomeViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    val configuration = LocalConfiguration.current
    // These flags start at false, and the enterprise at Dallanex, until the effect below has read
    // the stored values.
    val isNfcKeyAlreadyAdded = remember { mutableStateOf(false) }
    val automaticDateTimeEnableInPhone = remember {
        // Read once when first composed, with 1 as the default when the setting is absent; a later
        // change in the system settings is not picked up here.
        mutableStateOf(Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 1) == 1)
    }
    val isNfcKeyAdded = remember { mutableStateOf(false) }
    val updatePhoneNumberDialog = remember { mutableStateOf(false) }
    val currentEnterprise = remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    // Runs once when the screen enters composition; each missing preference falls back to a
    // default.
    LaunchedEffect(Unit) {
        // A missing NfcKeyAdded reads as false. The phone dialog needs PhoneNumberVerified stored
        // as false, so a missing key shows nothing, while a missing reminder counts as 0 and never
        // holds the dialog back.
        isNfcKeyAlreadyAdded.value = context.getValue(booleanPreferencesKey("NfcKeyAdded")) ?: false
        // LATER's reminder time ("isRemindLater") holds the dialog back until it has passed.
        updatePhoneNumberDialog.value = context.getValue(booleanPreferencesKey("PhoneNumberVerified")) == false &&
            (context.getValue(longPreferencesKey("isRemindLater")) ?: 0L) <= System.currentTimeMillis()
        // A missing enterprise falls back to Dallanex, the same value the state started with.
        currentEnterprise.value = context.getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
    }
    val floorLiveData = homeViewModel.floorLiveData.observeAsState()
    // The tile's biometric check (modes 4 and 5): success unlocks the tapped reader; no hardware or a failure asks for the PIN.
    val biometricStatus = homeViewModel.bioMetricAuth.observeAsState()
    val startOverDialog = remember { mutableStateOf(false) }
    // Keyed on the status value, so it reruns each time a different status arrives.
    LaunchedEffect(biometricStatus.value) {
        // A failure with the exact text "Auth Failed" closes the PIN dialog, while any other
        // failure text or missing hardware opens it; other statuses leave it as it is.
        when (val status = biometricStatus.value) {
            is BioMetricSuccess -> {
                // Resetting to the empty case moves the key off success, so a later success
                // changes the key again and reruns this effect.
                homeViewModel.setBiometricStatus(BioMerticEmptyCase(""))
                homeViewModel.connectToDevice("isFromTile")
            }
            is BioMetricNoHardWare -> startOverDialog.value = true
            is BioMetricFailed -> startOverDialog.value = status.error != "Auth Failed"
            else -> {}
        }
    }
    if (startOverDialog.value) {
        HomePinDialogBox(
            stringResource(R.string.enterPin), stringResource(R.string.forgot_pin), "", "Cancel", "",
            BiometricVerifiedAction(homeViewModel, startOverDialog), BiometricNoHardwareAction(homeViewModel, startOverDialog),
            homeActivityViewModel, enterPinText = "", loader = false, locationPin = false
        )
    }
    // The floor sheet opens and closes with the shared visibility flag the elevator tile and the sheet's DONE set.
    val sheetState = rememberBottomSheetScaffoldState()
    // Only true expands the sheet; false or null collapses it.
    LaunchedEffect(AppUtils.homebottomSheetVisible.value) {
        if (AppUtils.homebottomSheetVisible.value == true) ExpandBottomSheetAction(sheetState, homeActivityViewModel)()
        else CollapseBottomSheetAction(homeActivityViewModel, sheetState)()
    }
    // Peek height 0 hides the collapsed sheet entirely, and the sheet content is a function
    // applied to the sheet's column scope.
    BottomSheetScaffold(
        scaffoldState = sheetState,
        sheetContent = { HomeBottomSheetScaffoldContent(homeViewModel, floorLiveData, homeActivityViewModel, systemUiController)(this) },
        sheetPeekHeight = 0.dp
    ) {
        // Called with the scaffold's inner padding. The observeAsState and collectAsState calls in
        // this list subscribe here, so this composable recomposes when they change; the plain
        // remembered flag belongs to this screen and starts false.
        HomeFragmentComposeUiContent(
            homeViewModel,
            context,
            homeActivityViewModel,
            isNfcKeyAlreadyAdded,
            automaticDateTimeEnableInPhone,
            isNfcKeyAdded,
            configuration.screenHeightDp,
            configuration.screenWidthDp,
            configuration.screenHeightDp,
            scope,
            systemUiController,
            updatePhoneNumberDialog,
            homeViewModel.isGpsEnabled.observeAsState(true),
            homeViewModel.mCurrentBLEReaderModelLiveData.observeAsState(),
            homeActivityViewModel.ksPermissionListLiveEvent.observeAsState(),
            homeViewModel.playStoreDialog,
            remember { mutableStateOf(false) },
            homeViewModel.applicationDataResponseFlow.collectAsState(),
            homeViewModel.loading.observeAsState(false),
            homeViewModel._showHideAttestDialog.observeAsState(false),
            homeViewModel._snackBarVisibility.observeAsState(false),
            homeViewModel.attestStatusDateAndFlag.observeAsState(),
            homeViewModel.getCovidQuestionnaire.observeAsState(),
            homeViewModel.isQuestionnaireSubscribed.observeAsState(false),
            homeViewModel.mBLEReaderErrorModelLiveData.observeAsState(),
            currentEnterprise,
            homeViewModel.mBleElevatorErrorData.observeAsState(),
            homeViewModel.mElevatorReaderLiveData.observeAsState(),
            floorLiveData,
            homeActivityViewModel.isTabDallanexAlert.observeAsState(false)
        )(it)
    }
}
