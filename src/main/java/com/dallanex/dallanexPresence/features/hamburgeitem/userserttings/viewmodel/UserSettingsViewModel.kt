/*
 * Backs the user settings screen by loading, editing and saving the user's settings and by
 * refreshing cardholder data from the server. Lifecycle callbacks drive it: onCreate loads the
 * door distance, onResume re-validates the user and reloads preferences and timestamps, and
 * onPause saves the current door distance, vibrate and sound values. A reader refresh ends in
 * ksRefreshDataCallBack, which chains into getApplicationData with type "readerRefresh".
 * getApplicationData persists response fields to DataStore preferences and reports its outcome
 * through LiveData and Compose state such as refreshLoading, noInternetLiveData,
 * checkAuthorizeUserLiveData and showDeactivatedPopup. Blocking work runs inside
 * withContext(ioDispatcher), launched from uiScope.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.util.PreferenceHelper
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil
import com.dallanex.kastlesdk.storage.preference.KSUserSettingModel
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.ContentValues
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.setValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.saveUserPreferences as saveUserPreferencesWork
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.validateAuthorizedUser as validateAuthorizedUserWork

/**
 * All preference reads and writes go through commonUseCase.appContext, so every DataStore key
 * below lives in the application context's store, not in an activity's store.
 */
@HiltViewModel
class UserSettingsViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Tag used for every log line here except the network-error log, which uses ContentValues.TAG.
     */
    internal val TAG: String = "UserSettingsViewModel"
    /**
     * Posted true when getAppPreferences starts a fetch.
     */
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Starts true and is handed to AppUtils.compareAppVersion, which receives it as the target for
     * the version comparison result.
     */
    var _isUpdateAvailable = MutableLiveData(true)
    var isUpdateAvailable: LiveData<Boolean> = _isUpdateAvailable

    /**
     * Epoch milliseconds of the last reader refresh, read from the "lastReaderRefreshTime"
     * DataStore key on resume; 0 until that read completes.
     */
    internal val _refreshReaderTime = MutableLiveData(0L)
    val refreshReaderTime: LiveData<Long> = _refreshReaderTime

    /**
     * Epoch milliseconds of the last update check; getApplicationData posts a fresh value when
     * type is "checkForUpdates".
     */
    internal val _checkUpdatedTime = MutableLiveData(0L)
    val checkUpdatedTime: LiveData<Long> = _checkUpdatedTime

    /**
     * Fallback returned by updateCheckedTime while checkUpdatedTime still holds 0; filled by a
     * launched DataStore read.
     */
    var lastUpdatedTime = 0L
    /**
     * Fallback for refreshTimeChecked, filled the same way from "lastReaderRefreshTime".
     */
    var refreshReaderTimeUpdated = 0L
    /**
     * Set true by refreshReaderData and set back to false by each outcome of getApplicationData
     * except the empty-token branch, and by the no-internet branch of ksRefreshDataCallBack.
     */
    var refreshLoading = mutableStateOf(false)
    val _saveLoading = MutableLiveData(false)
    val saveLoading: LiveData<Boolean> = _saveLoading

    /**
     * Seeded from KSUserPreferenceUtil at construction; setVibrate changes only this LiveData, and
     * the value is persisted by the save that onPause triggers.
     */
    internal val _vibrate = MutableLiveData(KSUserPreferenceUtil.getVibrateEnabled())
    val vibrate: LiveData<Boolean> = _vibrate

    internal val _sound = MutableLiveData(KSUserPreferenceUtil.getSoundEnabled())
    val sound: LiveData<Boolean> = _sound

    /**
     * Read synchronously from SharedPreferences during construction, so the first observer already
     * sees the stored flag.
     */
    private val _morningNotification = MutableLiveData(getMorningNotification())
    val morningNotification: LiveData<Boolean> = _morningNotification

    private val _positionSeekbar = MutableLiveData(0)
    /**
     * Compose state holding the door distance; onCreate loads it from "doorDistance" and onPause
     * passes its value to saveUserPreferences.
     */
    val positionSeekbar = mutableStateOf(0)

    /**
     * Single-shot event, so a screen that observes it again after rotation does not repeat the
     * navigation.
     */
    val moveToAdvanceLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Becomes true only after a successful response with non-null data on a call whose type is not
     * "checkForUpdates".
     */
    val refreshReaderResponse = mutableStateOf(false)
    /**
     * Posted true when the security token is empty, when the token status is Invalid, or when the
     * subscription error code is 9009.
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the message and a show flag; starts as an empty message with false so observers see no
     * popup at first.
     */
    internal val showDeactivatedPopup = MutableLiveData<Pair<String?, Boolean>>(Pair("", false))
    var isTouchLessElevator = mutableStateOf(false)

    /**
     * Uses the "UserSetting" preference file with default false, the same file and key that
     * setMorningNotification writes.
     */
    fun getMorningNotification(): Boolean {
        return PreferenceHelper.customPrefs(commonUseCase.appContext, "UserSetting")
            .getBoolean("MorningNotification", false)
    }

    /**
     * Lifecycle callbacks from [androidx.lifecycle.DefaultLifecycleObserver].
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A missing "doorDistance" value falls back to 0.
        uiScope.launch {
            positionSeekbar.value = getValue(commonUseCase.appContext, intPreferencesKey("doorDistance")) ?: 0
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs only when the flag is exactly false, so a null value also skips the authorization
        // check.
        if (noInternetLiveData.value == false) {
            validateAuthorizedUser()
        }
        getAppPreferences()
        uiScope.launch {
            // getValue may return null, and postValue then stores null, so readers of this
            // LiveData apply their own 0 fallback.
            _refreshReaderTime.postValue(getValue(commonUseCase.appContext, longPreferencesKey("lastReaderRefreshTime")))
            _checkUpdatedTime.postValue(getValue(commonUseCase.appContext, longPreferencesKey("lastCheckedUpdatedDate")))
            // Checks the SDK's elevator subscription state each time the screen resumes.
            isTouchLessElevator.value  =   DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The !! calls depend on vibrate and sound holding non-null values, which their
        // construction from KSUserPreferenceUtil provides; onSuccess is a no-op because no screen
        // waits on this save.
        saveUserPreferences(
            doorDistance = positionSeekbar.value,
            vibrateEnable = vibrate.value!!,
            soundEnable = sound.value!!,
            onSuccess = {}
        )
    }

    /**
     * Function responsible for getting the current User Settings.
     */
    private fun getAppPreferences() {
        // The loading flag is posted from the UI scope before switching to the IO dispatcher for
        // the fetch.
        uiScope.launch {
            _loading.postValue(true)
            withContext(ioDispatcher) {
                fetchAppPreferences()
            }
        }
    }

    /**
     * Function responsible for saving the user updated settings.
     */
    fun saveUserPreferences(
        doorDistance: Int,
        vibrateEnable: Boolean,
        soundEnable: Boolean,
        onSuccess: () -> Unit
    ) {
        // Posted before the coroutine starts, so the saving indicator shows even while the IO
        // dispatcher is busy.
        _saveLoading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                // Calls the package-level saveUserPreferences extension through its import alias;
                // without the alias the name would resolve to this member and recurse.
                saveUserPreferencesWork(doorDistance, vibrateEnable, soundEnable, onSuccess)
            }
        }
    }

    /**
     * Function responsible for checking whether the user is still authorized.
     */
    private fun validateAuthorizedUser() {
        uiScope.launch {
            withContext(ioDispatcher) {
                // Calls the package-level validateAuthorizedUser through its alias for the same
                // reason as the save.
                validateAuthorizedUserWork()
            }
        }
    }

    /**
     * Function responsible for creating the user updated userSettings into the [KSUserSettingModel] model.
     */
    internal fun createSaveUserSettingModel(
        doorDistance: Int,
        vibrateEnable: Boolean,
        soundEnable: Boolean
    ): KSUserSettingModel {
        // The cardholder id always comes from the primary user in KSAppPreference, never from a
        // caller argument.
        val request = KSUserSettingModel().apply {
            this.unlockDoorDistance = doorDistance
            this.vibrateEnable = vibrateEnable
            this.soundEnable = soundEnable
            this.cardholderID = KSAppPreference.getPrimaryUserCardHolderId()
        }
        DallanexLogger.i(TAG, "createSaveUserSettingModel request : ${Gson().toJson(request)}")
        return request
    }

    /**
     * On success it refreshes the reader time, touchless elevator state, webview details,
     * application data and access profile. On any error other than 9000 it still requests webview
     * details and application data, and refreshLoading is then cleared by getApplicationData's
     * outcome.
     */
    var ksRefreshDataCallBack: KSServiceCallback = KSServiceCallback { response ->
        if (response.error == null) {
            uiScope.launch {
                refreshReaderTime()
            }
            isTouchLessElevator.value = DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription()
            getSettingWebviewDetails()
            getApplicationData(getContext(), "readerRefresh")
            uiScope.launch {
                setAccessProfileGiven()
            }
        } else {
            // 9000: no internet connection
            if (response.error.code == 9000) {
                noInternetLiveData.postValue(true)
                // Cleared here because this branch makes no application data call that would clear
                // it later.
                refreshLoading.value = false
            } else {
                getSettingWebviewDetails()
                getApplicationData(getContext(), "readerRefresh")
            }
        }
    }

    fun refreshReaderData() {
        // Set before launching so the spinner appears at once; getApplicationData or the
        // callback's no-internet branch turns it off.
        refreshLoading.value = true
        uiScope.launch {
            withContext(ioDispatcher) {
                refreshReaderDataCall()
            }
        }
    }

    /**
     * Function responsible for getting the settings webview details.
     */
    private fun getSettingWebviewDetails() {
        uiScope.launch {
            withContext(ioDispatcher) {
                // The work runs on the IO dispatcher, while the launch itself starts in the UI
                // scope.
                handleWebviewDetails()
            }
        }
    }

    /**
     * Changes only the observed value; the value reaches storage when onPause saves it.
     */
    fun setSound(enable: Boolean) {
        _sound.value = enable
    }

    fun setVibrate(enable: Boolean) {
        _vibrate.value = enable
    }

    fun setMorningNotification(enable: Boolean) {
        with(PreferenceHelper) {
            // Writes the preference first, then posts, so a later getMorningNotification agrees
            // with the posted value.
            customPrefs(commonUseCase.appContext, "UserSetting").set("MorningNotification", enable)
        }
        _morningNotification.postValue(enable)
    }

    fun setSliderPositionNew(enable: Int) {
        _positionSeekbar.value = enable
    }

    fun moveToAdvancedSettings() {
        // The string is the navigation key that observers of moveToAdvanceLiveData receive.
        moveToAdvanceLiveData.postValue("AdvanceSetting")
    }

    fun getContext(): Context {
        return commonUseCase.appContext
    }

    /**
     * Function responsible for getting the user subscription details.
     */
    fun getSubscriptionListData() {
        DallanexLogger.v(TAG, ":::Get Subscription list method call:::")
        uiScope.launch {
            withContext(ioDispatcher) {
                fetchSubscriptionList()
            }
        }
    }

    /**
     * Function responsible for processing the error.
     * @param subscriptionList [KSSubscriptionListResponse] object.
     */
    internal fun processSubscriptionError(subscriptionList: KSSubscriptionListResponse) {
        DallanexLogger.e(TAG, "getSubscription : Error")
        // The branches are tested in order, so error codes win over the description. For example,
        // an error with code 9000 and the deactivation text only posts noInternetLiveData and
        // never shows the popup.
        when {
            // 9000: no internet connection
            subscriptionList.error?.code == 9000 -> {
                noInternetLiveData.postValue(true)
            }

            // 9009: user is no longer authorized
            subscriptionList.error?.code == 9009 -> {
                checkAuthorizeUserLiveData.postValue(true)
            }

            // A null error also lands here, because the safe call yields a null description.
            subscriptionList.error?.description.isNullOrEmpty() -> {
                DallanexLogger.e(TAG, "getSubscription Generic error comes")
            }

            // Exact string match, so any change in the server's wording falls through to the
            // generic log.
            subscriptionList.error?.description == "Your account is no longer active, please contact your authorizer for more information." -> {
                showDeactivatedPopup.postValue(Pair(subscriptionList.error?.description, true))
            }

            else -> {
                DallanexLogger.e(TAG, "getSubscription Generic error comes")
            }
        }
    }

    /**
     * Function responsible for requesting the application data.
     * @param context used for getting the application context.
     * @param type indicates the caller screen.
     */
    fun getApplicationData(context: Context, type: String) {
        // This overload takes (Context, String); the call inside resolves to the suspend overload
        // taking (String, Context) because the argument types differ.
        uiScope.launch {
            withContext(ioDispatcher) {
                getApplicationData(type, context)
            }
        }
    }

    /**
     * Function responsible for generating the application data request model.
     */
    internal suspend fun applicationDataRequest(): ApplicationDataRequest {
        // The last-updated timestamp is the "yyyy-MM-dd" string that a successful
        // getApplicationData stores, and it is null before the first success. The public key is
        // derived from the primary cardholder id.
        return ApplicationDataRequest(
            dallanexCloudLastUpdatedTimeStamp = getValue(
                commonUseCase.appContext,
                stringPreferencesKey("lastUpdatedDate")
            ),
            androidPackageVersion = "7.0.2",
            sysVersion = "14.3",
            isSamsung = true,
            model = Build.BRAND + "-" + Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            manufacturer = Build.MANUFACTURER,
            isDualPinSupported = getValue(commonUseCase.appContext, booleanPreferencesKey("IsDualPinEnabled")),
            publicKey = Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId()),
            guid = commonUseCase.appContext.getString(R.string.appGuid)
        ).also {
            DallanexLogger.i(TAG, "ApplicationDataApiRequestUserSetting : ${Gson().toJson(it)}")
        }
    }

    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    fun getShowDeactivatedPopup(): MutableLiveData<Pair<String?, Boolean>> {
        return showDeactivatedPopup
    }

    /**
     * When the LiveData holds a non-zero time, that time is returned directly. Otherwise it falls
     * back to lastUpdatedTime and launches a DataStore read that stores into that field.
     */
    fun updateCheckedTime(): Long {
        var value = checkUpdatedTime.value ?: 0L
        if (value == 0L) {
            uiScope.launch {
                lastUpdatedTime = getValue(commonUseCase.appContext, longPreferencesKey("lastCheckedUpdatedDate")) ?: 0L
            }
            value = lastUpdatedTime
        }
        return value
    }

    /**
     * Same pattern as updateCheckedTime, using refreshReaderTime and the refreshReaderTimeUpdated
     * field.
     */
    fun refreshTimeChecked(): Long {
        var value = refreshReaderTime.value ?: 0L
        if (value == 0L) {
            uiScope.launch {
                refreshReaderTimeUpdated =
                    getValue(commonUseCase.appContext, longPreferencesKey("lastReaderRefreshTime")) ?: 0L
            }
            value = refreshReaderTimeUpdated
        }
        return value
    }

    suspend fun getApplicationData(type: String, context: Context) {
        // With an empty token no request is sent, and the screen is only told to re-check
        // authorization.
        if (KSAppPreference.getPrimaryUserSecurityToken() == "")
             checkAuthorizeUserLiveData.postValue(true)
        else
        {
            val request=applicationDataRequest()
            // ResultWrapper separates a server reply (Success, even when the server reports
            // failure inside it) from NetworkError and GenericError.
            when (val responseAppData = commonUseCase.applicationData(request)) {
                is ResultWrapper.Success -> {
                    noInternetLiveData.postValue(false)
                    // isSuccess is the server's own flag inside a delivered reply; a false value
                    // goes to the else branch below.
                    if (responseAppData.value.isSuccess) {
                        refreshLoading.value=false
                        DallanexLogger.i(TAG, "ApplicationDataApiResponseSuccessUserSetting : " + Gson().toJson(responseAppData))
                        // Written on every successful response, whatever the type. It is a
                        // day-only "yyyy-MM-dd" string with ASCII digits.
                        commonUseCase.appContext.setValue(
                            stringPreferencesKey("lastUpdatedDate"),
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.US
                            ).format(Date())
                        )
                        // "checkForUpdates" only records the check time and compares versions;
                        // every other type, such as "readerRefresh", takes the else branch and
                        // stores cardholder data.
                        if (type == "checkForUpdates") {
                            val latestVersionName =
                                responseAppData.value.data?.cardholderDetails?.appLatestVersion
                            // System.currentTimeMillis is called twice, so the stored and posted
                            // times can differ by a few milliseconds.
                            commonUseCase.appContext.setValue(
                                longPreferencesKey("lastCheckedUpdatedDate"),
                                System.currentTimeMillis()
                            )
                            _checkUpdatedTime.postValue(System.currentTimeMillis())
                            // A missing or empty latest version skips the comparison, leaving
                            // _isUpdateAvailable unchanged.
                            if (!latestVersionName.isNullOrEmpty()) {
                                AppUtils.compareAppVersion(
                                    context,
                                     "7.0.2",
                                    latestVersionName,
                                    _isUpdateAvailable
                                )
                            }

                        } else {
                            // Returns from the whole suspend function, so refreshReaderResponse
                            // stays unset; refreshLoading was already cleared above.
                            if (responseAppData.value.data == null) return
                            // The safe cast turns a missing or non-Boolean value into false rather
                            // than throwing.
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("isSymPark"),
                                responseAppData.value.data?.isSymPark as? Boolean ?: false
                            )
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("isIC"),
                                responseAppData.value.data.cardholderDetails?.isIc as? Boolean ?: false
                            )
                            // A missing enterprise id is stored as 0 and a missing name as an
                            // empty string, so these keys are always written.
                            commonUseCase.appContext.setValue(
                                intPreferencesKey("EnterpriseId"),
                                responseAppData.value.data.cardholderDetails?.enterpriseID ?: 0
                            )

                            commonUseCase.appContext.setValue(
                                stringPreferencesKey("EnterpriseName"),
                                responseAppData.value.data.cardholderDetails?.enterpriseName ?: ""
                            )
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("PhoneNumberVerified"),
                                responseAppData.value.data.cardholderDetails?.phoneNumberVerified ?: false
                            )
                            // Only a verified phone sets "allPermissionAllowed" to true; an
                            // unverified one leaves any earlier value in place.
                            if (responseAppData.value.data.cardholderDetails?.phoneNumberVerified == true) {
                                commonUseCase.appContext.setValue(
                                    booleanPreferencesKey("allPermissionAllowed"),
                                    true
                                )
                            }
                            (responseAppData.value.data.cardholderDetails?.userType as? Int)?.let { userType ->
                                commonUseCase.appContext.setValue(
                                    intPreferencesKey("user_type"),
                                    userType
                                )
                            }
                            // Unlike user_type, which is written only when the value casts to Int,
                            // the mobile number and country code always get a value, falling back
                            // to what KSAppPreference already holds.
                            commonUseCase.appContext.setValue(
                                stringPreferencesKey("mobileNumber"),
                                responseAppData.value.data.cardholderDetails?.mobileNumber
                                    ?: KSAppPreference.getMobileNumber()
                            )

                            commonUseCase.appContext.setValue(
                                stringPreferencesKey("countryCode"),
                                responseAppData.value.data.cardholderDetails?.countryCode
                                    ?: KSAppPreference.getCountryCode()
                            )
                            // This uses a plain cast, unlike the safe casts above.
                            commonUseCase.appContext.setValue(
                                intPreferencesKey("parkerFlags"),
                                responseAppData.value.data.parkerFlags as Int
                            )
                            // Stores the whole response value as JSON, not just a subscription
                            // list, under the "subscriptionsDataList" key.
                            commonUseCase.appContext.setValue(
                                stringPreferencesKey("subscriptionsDataList"),
                                Gson().toJson(responseAppData.value)
                            )
                            DallanexLogger.i(
                                TAG,
                                " responseAppDataUserSetting.value ===" + Gson().toJson(
                                    responseAppData.value
                                )
                            )
                            // Reads the key back right after writing it; the result is used only
                            // for the log line below.
                            val subscriptionData =
                                commonUseCase.appContext.getValue(stringPreferencesKey("subscriptionsDataList"))
                            DallanexLogger.i(
                                TAG,
                                " subscriptionData from app preference===" + Gson().toJson(
                                    subscriptionData
                                )
                            )
                            // Always uses appReviewId 1; a missing review setting saves a flag and
                            // frequency of 0.
                            commonUseCase.setAppReviewRatingList(
                                AppReviewSetting(
                                    appReviewId = 1,
                                    flag = responseAppData.value.data.appReviewSetting?.flag
                                        ?: 0,
                                    frequency = responseAppData.value.data.appReviewSetting?.frequency
                                        ?: 0
                                )
                            )
                            // Set last, after every write in this branch has run.
                            refreshReaderResponse.value = true
                        }
                    } else {
                        refreshLoading.value=false
                        // An invalid token sends the user to re-authorization; otherwise only the
                        // exact deactivation message raises the popup.
                        if (responseAppData.value.tokenStatus == TokenStatus.Invalid.name) {
                            checkAuthorizeUserLiveData.postValue(true)
                        }
                            else if(responseAppData.value.message.isNotEmpty() && responseAppData.value.message == "Your account is no longer active, please contact your authorizer for more information.")
                        {
                            showDeactivatedPopup.postValue(Pair(responseAppData.value.message,true))
                        }
                        DallanexLogger.i(
                            TAG,
                            "ApplicationDataApiResponseUserSetting : " + Gson().toJson(
                                responseAppData
                            )
                        )
                    }
                }
                is ResultWrapper.NetworkError -> {
                    // Flags no internet so that onResume skips authorization checks until a later
                    // result sets it back to false.
                    noInternetLiveData.postValue(true)
                    refreshLoading.value=false
                    DallanexLogger.i(ContentValues.TAG, "ApplicationDataApiResponseUserSetting : Network Error")
                }
                is ResultWrapper.GenericError -> {
                    // A generic error still means the server was reached, so the no-internet flag
                    // is cleared.
                    noInternetLiveData.postValue(false)
                    refreshLoading.value=false
                    DallanexLogger.i(TAG,"ApplicationDataApiGenericErrorUserSetting : " + Gson().toJson(responseAppData.error))
                }
            }
        }
    }
}
