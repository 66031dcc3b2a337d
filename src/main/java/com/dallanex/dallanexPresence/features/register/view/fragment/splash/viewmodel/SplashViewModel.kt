/*
 * SplashViewModel drives the splash screen's startup work: requesting application data, validating
 * an upgrade, fetching digital keys and refreshing reader data. Each public trigger launches on
 * uiScope and then switches to the injected IO dispatcher, so the caller returns at once. Results
 * reach the UI through LiveData fields and Compose MutableState flags. ksRefreshDataCallBack
 * handles the reader-refresh result. On success, and on any error code other than 9000, it goes on
 * to getApplicationDataSplash. On 9000 it raises the no-internet flags instead.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.common.extensions.isNetworkAvailable
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSEncryptedKeyValuesItem
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUpgradeUserRequest
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKeysListResponse
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies CommonUseCase, which gives access to the application context, and the IO
 * dispatcher that every background step switches to.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    internal val TAG = "SplashViewModel"

    /**
     * Because this is a var, assigning a new instance would leave observers that were attached
     * through checkAuthorizeUserLiveData() watching the old object.
     */
    var checkAuthorizeUserLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val isFromScreen: SingleLiveEvent<String?> = SingleLiveEvent()
    /**
     * Starts with the flag false, so the deactivated popup is hidden until something posts a new
     * pair.
     */
    val showDeactivatedPopup = MutableLiveData(Pair("", false))
    val ksDigitalKeysLiveData = SingleLiveEvent<ResultWrapper<KSDigitalKeysListResponse>>()

    /**
     * _loading is set with postValue, so it can be updated from any thread; observers read it
     * through the read-only loading.
     */
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    /**
     * Compose state flags written with .value; validateUpgrade and ksRefreshDataCallBack both set
     * isLoaderScreen to true.
     */
    var isLoaderScreen = mutableStateOf(false)
    var isNoInternet = mutableStateOf(false)
    private val _ksEncryptList: MutableLiveData<ArrayList<KSEncryptedKeyValuesItem>> =
        MutableLiveData(ArrayList())
    /**
     * The public var points at the same MutableLiveData as the private field, so callers can post
     * to it directly.
     */
    var ksEncryptList = _ksEncryptList
    var errorOccurred = mutableStateOf(false)
    var isValidUpgradeCall = mutableStateOf(false)

    /**
     * Returns immediately; applicationDataSplashFlow runs on the IO dispatcher inside uiScope.
     */
    fun getApplicationDataSplash() {
        uiScope.launch {
            withContext(ioDispatcher) {
                applicationDataSplashFlow()
            }
        }
    }

    /**
     * Combines stored preferences, Build properties, fixed version strings and the card-holder
     * public key into one request.
     */
    internal suspend fun applicationDataRequestSplash(): ApplicationDataRequest {
        val context = commonUseCase.appContext
        // Null when no value is stored.
        val lastUpdatedDate = getValue(context, stringPreferencesKey("lastUpdatedDate"))
        val fromOnBoardingScreen = true

        // For example, brand "google" and model "Pixel 7" give "google-Pixel 7".
        val phoneName = Build.BRAND + "-" + Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val osManufacturer = Build.MANUFACTURER
        val dallanexSdkVersion = "7.0.2"
        val readerVersion = "14.3"
        val isDualPinEnabled = getValue(context, booleanPreferencesKey("IsDualPinEnabled"))
        // The public key is derived from the card holder id of the primary user stored in
        // KSAppPreference.
        val dallanexPublicKey = Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId())
        val appGUID = context.getString(R.string.appGuid)

        val applicationDataRequest = ApplicationDataRequest(
            dallanexCloudLastUpdatedTimeStamp = lastUpdatedDate,
            androidPackageVersion = dallanexSdkVersion,
            sysVersion = readerVersion,
            isSamsung = fromOnBoardingScreen,
            model = phoneName,
            osVersion = osVersion,
            manufacturer = osManufacturer,
            isDualPinSupported = isDualPinEnabled,
            publicKey = dallanexPublicKey,
            guid = appGUID
        )

        // The whole request, including the public key, is written to the info log as JSON.
        DallanexLogger.i(TAG, "ApplicationDataApiRequest : " + Gson().toJson(applicationDataRequest))

        return applicationDataRequest
    }

    fun validateUpgrade(
        securityToken: String,
        tokenIdentifier: String,
        enterpriseType: String,
        nonce: String,
        digitalSignature: String,
        ksEncryptList: java.util.ArrayList<KSEncryptedKeyValuesItem>,
        isWelcomeRequestAccepted: Boolean,
        screenName: String
    ) {
        uiScope.launch {
            // The loader flags are set before the switch to IO, so the loader is shown before
            // validateUpgradeUser starts.
            isLoaderScreen.value = true
            _loading.postValue(true)
            withContext(ioDispatcher) {
                validateUpgradeUser(
                    securityToken,
                    tokenIdentifier,
                    enterpriseType,
                    nonce,
                    digitalSignature,
                    ksEncryptList,
                    isWelcomeRequestAccepted,
                    screenName
                )
            }
        }
    }
    /**
     * Fetches the NFC key asynchronously.
     */
    @SuppressLint("CommitPrefEdits")
    internal fun getNfcKey() {
        // fetchDigitalKeys runs off the UI dispatcher, and the function returns before it
        // finishes.
        uiScope.launch {
            withContext(ioDispatcher) {
                fetchDigitalKeys()
            }
        }
    }

    /**
     * Creates a ValidateUpgradeUserRequest object with the provided parameters.
     */
    internal fun createValidateUpgradeUserRequest(
        securityToken: String,
        tokenIdentifier: String,
        enterpriseType: String,
        nonce: String,
        digitalSignature: String,
        ksEncryptList: java.util.ArrayList<KSEncryptedKeyValuesItem>
    ): KSValidateUpgradeUserRequest {
        // Fills each field of the request from the matching parameter, with no validation.
        val ksValidateUpgradeRequest = KSValidateUpgradeUserRequest()
        ksValidateUpgradeRequest.securityToken = securityToken
        ksValidateUpgradeRequest.tokenIdentifier = tokenIdentifier
        ksValidateUpgradeRequest.enterpriseType = enterpriseType
        ksValidateUpgradeRequest.nonce = nonce
        ksValidateUpgradeRequest.digitalSignature = digitalSignature
        ksValidateUpgradeRequest.encryptedKeyValues =
            ksEncryptList
        DallanexLogger.i(
            TAG,
            "createValidateUpgradeUserRequest : Initiated"
        )
        // Only the key of each encrypted item is logged, one line per item; an empty list logs
        // just the "Initiated" line.
        for (item in ksValidateUpgradeRequest.encryptedKeyValues) {
            DallanexLogger.i(
                TAG,
                "createValidateUpgradeUserRequest : encryptedKeyValues key" + item.key
            )
        }
        return ksValidateUpgradeRequest
    }

    /**
     * Callback for the reader data refresh result.
     */
    var ksRefreshDataCallBack: KSServiceCallback = KSServiceCallback { response ->
        if (response.error == null) {
            // On success the loader stays visible, application data is requested, and
            // saveAccessProfileFlag is launched separately, so the two run with no set order.
            DallanexLogger.i(TAG, "GetAuthorised reader successfully executed")
            isLoaderScreen.value = true
            getApplicationDataSplash()
            uiScope.launch {
                saveAccessProfileFlag()
            }
        } else {
            // 9000: no network connection
            if (response.error.code == 9000) {
                // Here the Compose flag and the shared noInternetLiveData are both set, and
                // application data is not requested.
                isNoInternet.value = true
                noInternetLiveData.postValue(true)
            } else {
                DallanexLogger.i(TAG, "GetAuthorised reader error executed")
                // Any other error is logged and the splash flow still goes on to request
                // application data.
                getApplicationDataSplash()
            }

        }
    }

    /**
     * Returns the same object held in the public var of the same name, typed as read-only
     * LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Checks the internet connection.
     */
    fun isNetworkConnected(): Boolean {
        // Asks the isNetworkAvailable extension on the application context; this check makes no
        // network call itself.
        return commonUseCase.appContext.isNetworkAvailable()
    }
    /**
     * Like the other triggers, this returns immediately and runs requestReaderRefresh on the IO
     * dispatcher.
     */
    fun refreshReaderData() {
        uiScope.launch {
            withContext(ioDispatcher) {
                requestReaderRefresh()
            }
        }
    }
}
