/*
 * Fetches application data from the server and turns the outcome into LiveData signals that a
 * screen can observe. getApplicationData builds a request through applicationDataRequest, sends it
 * with commonUseCase.applicationData on the IO dispatcher, and branches on the ResultWrapper
 * subtype. A successful response stores today's date and may run a version comparison. An
 * unsuccessful response leads to re-authorization, a deactivation popup or a toast, and error
 * results update noInternetLiveData. The date saved under "lastUpdatedDate" is read back the next
 * time a request is built, so each fetch depends on the one before it.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel

import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the use case and the IO dispatcher, so the network and preference work runs off
 * the main thread while results reach observers through LiveData.
 */
@HiltViewModel
class AboutViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val TAG = "AboutViewModel"

    /**
     * Starts as true and keeps that value unless AppUtils.compareAppVersion, which receives this
     * object, changes it.
     */
    var _isUpdateAvailable: MutableLiveData<Boolean> = MutableLiveData(true)
    var isUpdateAvailable: LiveData<Boolean> = _isUpdateAvailable

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * The first field holds the server message and the second tells the UI whether to show it. The
     * initial ("", false) means nothing to show.
     */
    val showDeactivatedPopup: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData(Pair("", false))

    val showToast: MutableLiveData<Pair<String, Boolean>> = MutableLiveData(Pair("", false))

    fun getApplicationData(context: Context) {
        // Loading is raised before the coroutine starts, and every result branch below lowers it
        // again.
        _loading.postValue(true)

        uiScope.launch {
            // All later updates run on the IO dispatcher, which is why they use postValue and not
            // setValue.
            withContext(ioDispatcher) {
                val applicationDataResult =
                    commonUseCase.applicationData(
                        applicationDataRequest()
                    )
                when (applicationDataResult) {
                    is ResultWrapper.Success -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        val applicationDataApiResponse = applicationDataResult.value
                        // A Success wrapper only means a response arrived. This flag decides
                        // whether it is treated as a success or as a server-side failure.
                        if (applicationDataApiResponse.isSuccess) {
                            _loading.postValue(false)
                            DallanexLogger.i(
                                TAG,
                                "ApplicationDataApiResponseIsSuccess : ${Gson().toJson(
                                    applicationDataResult
                                )}"
                            )
                            // The date is formatted as yyyy-MM-dd with Locale.US, so the digits
                            // and layout stay the same whatever the device locale.
                            commonUseCase.appContext.setValue(
                                stringPreferencesKey(
                                    "lastUpdatedDate"
                                ), SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.US
                                ).format(Date())
                            )
                            val appLatestVersion =
                                applicationDataApiResponse.data?.cardholderDetails?.appLatestVersion
                            // The comparison is skipped when the server sends no latest version or
                            // an empty one, and _isUpdateAvailable then keeps its current value.
                            if (appLatestVersion != null && appLatestVersion.isNotEmpty())
                                AppUtils.compareAppVersion(
                                    context,
                                    "7.0.2",
                                    appLatestVersion, _isUpdateAvailable
                                )
                        } else {
                            // tokenStatus is compared as a string to the enum constant's name, so
                            // it must match exactly, including case.
                            if (applicationDataApiResponse.tokenStatus == TokenStatus.Invalid.name) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else if (applicationDataApiResponse.message.isNotEmpty()
                                && applicationDataApiResponse.message == "Your account is no longer active, please contact your authorizer for more information."
                            ) {
                                // The popup appears only when the message equals the full sentence
                                // above exactly. Any other wording falls through to the toast.
                                showDeactivatedPopup
                                    .postValue(Pair(applicationDataApiResponse.message, true))
                            } else {
                                // Every other failure lands here, including an empty message,
                                // which still posts a pair with the flag set to true.
                                showToast.postValue(Pair(applicationDataApiResponse.message, true))
                            }
                            DallanexLogger.i(
                                TAG,
                                "ApplicationDataApiResponseIsnotSuccess : ${Gson().toJson(
                                    applicationDataResult
                                )}"
                            )
                        }
                    }
                    is ResultWrapper.GenericError -> {
                        // A generic error clears the no-internet flag and lowers loading, and it
                        // is only logged, with no popup or toast.
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        DallanexLogger.e(
                            TAG,
                            "ApplicationDataApiResponseGenericError : ${Gson().toJson(
                                applicationDataResult.error
                            )}"
                        )
                    }
                    is ResultWrapper.NetworkError -> {
                        // Only the network-error branch sets noInternetLiveData to true.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        DallanexLogger.i(
                            TAG,
                            "ApplicationDataApiResponse is null"
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects device, app and stored preference values into the request object. It suspends
     * because it reads preferences.
     */
    private suspend fun applicationDataRequest(): ApplicationDataRequest {
        val appVersion = "7.0.2"
        val userName: String? =
            commonUseCase.appContext.getValue(stringPreferencesKey("lastUpdatedDate"))
        // Brand and model are joined with a hyphen, for example "BrandX-Model1".
        val modelName = "${Build.BRAND}-${Build.MODEL}"
        val osVersion = Build.VERSION.RELEASE
        val deviceBrand = Build.MANUFACTURER
        val dallanexCardPresenceSdkVersion = "14.3"
        val isDualPinEnabled: Boolean? =
            commonUseCase.appContext.getValue(booleanPreferencesKey("IsDualPinEnabled"))
        // The key is derived from the primary cardholder id stored in KSAppPreference.
        val pkocKey = Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId())
        val termsAndConditionFlag = true
        val appGuid = commonUseCase.appContext.getString(R.string.appGuid)
        // The arguments are positional, so their order must match the ApplicationDataRequest
        // constructor. userName, read from "lastUpdatedDate" above, is nullable and is passed as
        // it is.
        return ApplicationDataRequest(
            userName,
            appVersion,
            dallanexCardPresenceSdkVersion,
            termsAndConditionFlag,
            modelName,
            osVersion,
            deviceBrand,
            isDualPinEnabled,
            pkocKey,
            appGuid,
        )
    }
}
