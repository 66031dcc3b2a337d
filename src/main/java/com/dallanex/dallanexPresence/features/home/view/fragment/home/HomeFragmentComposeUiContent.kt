/*
 * Draws the home screen body by placing HomeFragmentComposeUiConstraintLambda inside a full-size,
 * light grey ConstraintLayout. The class only stores the screen's inputs: the two view models,
 * context, coroutine scope, system UI controller, three screen dimensions and a long set of State
 * and MutableState holders. Calling an instance as a composable passes every one of them on
 * unchanged, together with the layout scope, so the constraint lambda does all positioning and
 * content. Values typed MutableState can be written by that downstream code, while values typed
 * State can only be read there.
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
import androidx.constraintlayout.compose.ConstraintLayout

import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor argument is kept as a public val reference, not a snapshot, so a change made
 * through a held MutableState is seen by any other code holding the same object, and each invoke
 * reads the current values.
 */
class HomeFragmentComposeUiContent(
    val homeViewModel: HomeViewModel,
    val context: Context,
    val homeActivityViewModel: HomeActivityViewModel,
    val isNfcKeyAlreadyAddedDta: MutableState<Boolean>,
    val automaticDateTimeEnableInPhone: MutableState<Boolean>,
    val isNFCKeyAdded: MutableState<Boolean>,
    val screenHeight: Int,
    val readerViewScreenWidth: Int,
    val readerViewScreenHeight: Int,
    val scope: CoroutineScope,
    val systemUiController: SystemUiController,
    val updatePhoneNumberDialog: MutableState<Boolean>,
    val isGpsEnabled: State<Boolean>,
    val readerModel: State<KSBLEReaderModel?>,
    val permissionList: State<List<KSPermission>?>,
    val playStoreDialog: MutableState<Boolean>,
    val playStoreDownloadAlertDialog: MutableState<Boolean>,
    val applicationDataResponse: State<ApplicationResponse?>,
    val loading: State<Boolean>,
    val showHideAttestDialog: State<Boolean>,
    val snackBarVisibility: State<Boolean>,
    val attestHealthStatusData: State<Pair<String, Boolean>?>,
    val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>,
    val isQuestionnaireSubscribed: State<Boolean>,
    val readerErrorModel: State<KSBLEReaderErrorModel?>,
    val currentEnterprise: MutableState<Int>,
    val elevatorErrorModel: State<KSBLEReaderErrorModel?>,
    val elevatorReaderModel: State<KSBLEElevatorReader?>,
    val floorLiveData: State<KSElevatorFloor?>,
    val isTabDallanexAlert: State<Boolean>,

    ) {
    @Composable
    operator fun invoke(
        it: PaddingValues,
    ) {

        // fillMaxSize comes before background in the modifier chain, so the grey fill covers the
        // whole area the parent offers rather than only the size of the content.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(lightGrey)
        ) {
            // Arguments are positional, so they must follow HomeFragmentComposeUiConstraintLambda's
            // parameter order exactly. Several share a type (MutableState<Boolean>, Int,
            // State<Boolean>), so a swap would still compile. `this` is the ConstraintLayoutScope.
            HomeFragmentComposeUiConstraintLambda(
                homeViewModel,
                context,
                homeActivityViewModel,
                isNfcKeyAlreadyAddedDta,
                automaticDateTimeEnableInPhone,
                isNFCKeyAdded,
                screenHeight,
                readerViewScreenWidth,
                readerViewScreenHeight,
                scope,
                systemUiController,
                updatePhoneNumberDialog,
                isGpsEnabled,
                readerModel,
                permissionList,
                playStoreDialog,
                playStoreDownloadAlertDialog,
                applicationDataResponse,
                loading,
                showHideAttestDialog,
                snackBarVisibility,
                attestHealthStatusData,
                getQuestionnaireDetails,
                isQuestionnaireSubscribed,
                readerErrorModel,
                currentEnterprise,
                elevatorErrorModel,
                elevatorReaderModel,
                floorLiveData,
                isTabDallanexAlert
            )(this)
        }
    }
}
