/*
 * Builds the Compose splash screen. SetSplashScreenUi turns the view model's loading and
 * no-internet LiveData into state, reads a stored upgrade flag and the device's digital signature
 * details, and passes them to setSplashScreen inside ConvergedTheme. setSplashScreen uses the view
 * model's isLoaderScreen and isNoInternet values to show the loader layout, the logo or nothing,
 * then adds the progress indicator and two dialogs on top. The no-internet dialog's button retries
 * work through the view model once the network is back, and the error dialog's button navigates on
 * with the supplied NavController.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.pkoc.KSPKOCCredentialsManager
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBoxForNonetwork
import com.dallanex.dallanexPresence.common.ui.ReaderNotFoundDialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.services.api.model.KSDigitalSignatureDetails
import com.dallanex.logger.utility.DallanexLogger

import kotlinx.coroutines.launch

/**
 * The caller owns securityTokenDecodedValue and the NavController, and both are passed down to
 * setSplashScreen unchanged.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SetSplashScreenUi(
    splashViewModel: SplashViewModel,
    securityTokenDecodedValue: MutableState<String>,
    findNavController: NavController
) {
    // Passing false to observeAsState means loading counts as off until the LiveData emits its
    // first value.
    val isProgressBarEnabled by splashViewModel.loading.observeAsState(false)
    val networkUnavailableFlag by splashViewModel.noInternetLiveData.observeAsState(false)
    val context = LocalContext.current
    // The result is nullable and is looked up again on every recomposition, then handed to
    // setSplashScreen for the upgrade retry.
    val digitalSignatureDetails = KSPKOCCredentialsManager.getDigitalSignatureDetails(
        "com.dallanex.dallanexPresenceandroidkeystore" )
    // remember keeps this value across recompositions. It starts false, so the screen renders as
    // if the flag were unset until the coroutine below has read the stored value.
    var isUpgradeApiCalled by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // This launch sits in the composable body, so it runs again each time SetSplashScreenUi
    // recomposes and re-reads the preference each time.
    coroutineScope.launch {
        val booleanPreferenceKey = booleanKey("xamarinUpgradeSuccessfully")
        val value: Boolean? = getValue(context, booleanPreferenceKey)
        // A missing key comes back as null and is treated the same as false.
        isUpgradeApiCalled=value ?: false
    }
    ConvergedTheme {
        setSplashScreen(splashViewModel,networkUnavailableFlag,isProgressBarEnabled,securityTokenDecodedValue, digitalSignatureDetails, isUpgradeApiCalled,findNavController)
    }
}

/**
 * Fills the screen with white while the view model reports isLoaderScreen: a 100dp logo above two
 * centred messages, both at scaled 20sp in the heavy font.
 */
@Composable
fun loaderScreen(){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        // Optional background color
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {



        Image(
            painter = painterResource(id = R.drawable.splash_logo),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The 184dp top padding puts the first message well below the logo, and the second message
        // follows 16dp under it.
        Text(
            stringResource(id = R.string.please_keep_this_app),
            style = TextStyle(
                color = highEmphasis,
                fontSize = getScaledSp(20),
                fontWeight = FontWeight.Normal
            ),
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 184.dp,
                    end = 32.dp,
                    bottom = 0.dp
                ), fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(id = R.string.this_could_take_up),
            style = TextStyle(
                color = highEmphasis,
                fontSize = getScaledSp(20),
                fontWeight = FontWeight.Normal,

            ),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 8.dp
                ), fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center
        )

    }

}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun setSplashScreen(
    model: SplashViewModel,
    networkUnavailableFlag: Boolean,
    loading: Boolean,
    securityTokenDecodedValue: MutableState<String>,
    digitalSignatureDetails: KSDigitalSignatureDetails?,
    isUpgradeApiCalled: Boolean,
    findNavController: NavController
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        // Optional background color
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Branch order decides the body: the loader wins even when isNoInternet is true, and the
        // 200dp logo shows only when both flags are false. When the loader is off and there is no
        // internet, the column only logs and stays empty, leaving the dialog below as the visible
        // content.
        if(model.isLoaderScreen.value)
        {
            loaderScreen()
        }
        else if(!model.isLoaderScreen.value && !model.isNoInternet.value) {
            Image(
                painter = painterResource(id = R.drawable.splash_logo),
                contentDescription = "",
                modifier = Modifier
                    .width(200.dp)
                    .height(200.dp)
            )

        }else{
            DallanexLogger.v("TAG","Splash Loader Screen and No Internet screen is not Visible")

        }
    }
    // Show loader dialog while loading is true
    AppUtils.upgradeProgressBar(context = LocalContext.current, loading)
    // Show No internet dialog if the view model reports no internet
    if (model.isNoInternet.value) {

        DialogBoxForNonetwork(
            message = stringResource(R.string.no_internet_connection),
            subMessage = stringResource(R.string.please_ensure_your_phone_is),
            onDismissRequest = { /* Handle dismiss if needed */ },
            onCtaClick = {
                if (model.isNetworkConnected ()) {
                    // The flag is cleared only after isNetworkConnected confirms a connection, and
                    // that removes the dialog. If the phone is still offline, the tap does nothing
                    // and the dialog stays.
                    model.isNoInternet.value = false
                    // When isValidUpgradeCall is true, only the reader data is refreshed.
                    // Otherwise validateUpgrade runs again with the current decoded security token
                    // and the signature details read in SetSplashScreenUi.
                    if(model.isValidUpgradeCall.value)
                    {
                        model.refreshReaderData()

                    }
                    else {

                        // A missing nonce or signature is sent empty and a missing encrypted list
                        // as an empty one, as SplashFragment.xamrinUpgrade does.
                        model.validateUpgrade(
                            securityTokenDecodedValue.value,
                            "<ORG_ID>",
                            "2",
                            digitalSignatureDetails?.nonce.orEmpty(),
                            digitalSignatureDetails?.digitalSignature.orEmpty(),
                            model.ksEncryptList.value ?: arrayListOf(),
                            true,
                            "WelcomeScreen"
                        )

                    }
                }
            }
        )
    }


    // Nothing in this block resets errorOccurred. The OK button only navigates to the
    // validate-user destination, so the dialog stays composed for as long as the view model keeps
    // the flag true.
    if (model.errorOccurred.value) {
        ReaderNotFoundDialogBox(
            stringResource(R.string.an_error_has_Occurred),
            stringResource(R.string.an_errror_occurred_during),
            stringResource(R.string.ok),
            onDismissRequest = { /* Handle dismiss if needed */ },
            onCtaClick = {
                findNavController.navigate(R.id.action_splashFragment_to_validateUserFragment)
            }
        )
    }


}
