/*
 * Fetches the user's digital key list and turns the callback result into SplashViewModel state. On
 * success it clears the no-internet flag, writes upgrade and welcome flags to preferences on
 * uiScope, removes the stored security token and scans the keys for card format 59. On error it
 * picks one outcome by error code or description: no-internet, reauthorize, deactivated popup, or
 * a generic error posted to ksDigitalKeysLiveData.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.PreferenceHelper
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKeysListResponse
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch

internal suspend fun SplashViewModel.fetchDigitalKeys() {
    // A null response is ignored entirely, so no LiveData is updated in that case.
    commonUseCase.getDigitalkeys(ksServiceCallback = { ksServiceResponse ->
        if (ksServiceResponse != null) {
            if (ksServiceResponse.error == null) {
                noInternetLiveData.postValue(false)

                // The preference writes run in a coroutine on uiScope, so they may finish after
                // the success log and the key scan below.
                uiScope.launch {
                    commonUseCase.appContext.setValue(
                        booleanPreferencesKey("xamarinUpgradeCompleted"),
                        true
                    )
                    commonUseCase.appContext.setValue(
                        booleanPreferencesKey("xamarinUpgradeSuccessfully"),
                        true
                    )
                    // The key was just written as true, so this normally becomes true; the elvis
                    // fallback to false applies only if the read yields null.
                    isValidUpgradeCall.value =
                        commonUseCase.appContext.getValue(booleanPreferencesKey("xamarinUpgradeSuccessfully"))
                            ?: false
                    commonUseCase.appContext.setValue(booleanPreferencesKey("welcomeRequest"), true)
                    PreferenceHelper.customPrefs(commonUseCase.appContext, "LorneMexStorage")
                        .edit()
                        .remove("SecurityToken")
                        .apply()

                    val kpXamrinPreference = PreferenceHelper.customPrefs(commonUseCase.appContext, "LorneMexStorage")
                    DallanexLogger.i(
                        TAG,
                        "Validate UpgradeUser Response : Success kpXamrinPreference$kpXamrinPreference"
                    )
                }
                DallanexLogger.i(TAG, "GetNfckeysApiResponse : Success")

                (ksServiceResponse as KSDigitalKeysListResponse).digitalKeyModelList.any { item ->
                    DallanexLogger.v(TAG, "Response Item is ==${item.cardFormatType}")
                    // Card format 59 marks an NFC key
                    if (item.cardFormatType == 59) {
                        // any stops at the first format-59 key, so the flag is written at most
                        // once per response; with no such key nothing is written and the flag
                        // keeps its earlier value.
                        uiScope.launch { commonUseCase.appContext.setValue(booleanPreferencesKey("NfcKeyAdded"), true) }
                        return@any true
                    }
                    return@any false
                }
            } else {
                ksServiceResponse.let {
                    DallanexLogger.e(TAG, "GetNfckeysApiResponse : Error")
                    // Checks run in order: 9000, then 9009, then the exact deactivation text;
                    // anything else falls through to the generic error.
                    if (ksServiceResponse.error?.code == 9000) {
                        noInternetLiveData.postValue(true)
                        isNoInternet.value = true
                        isLoaderScreen.value = false
                    } else if (it.error?.code == 9009) {
                        checkAuthorizeUserLiveData.postValue(true)
                    } else if (it.error?.description.isNullOrEmpty()
                            .not() && it.error?.description.equals("Your account is no longer active, please contact your authorizer for more information.")
                    ) {
                        showDeactivatedPopup.postValue(Pair(ksServiceResponse.error!!.description, true))
                    } else {
                        errorOccurred.value = true
                        ksDigitalKeysLiveData.postValue(ResultWrapper.GenericError(ksServiceResponse.error))
                    }
                }
            }
        }
    })
}
