/*
 * Drives the welcome step: refreshReaderData asks the reader SDK to refresh, and its callback
 * either turns error codes into LiveData flags or goes on to fetch application data from the
 * server. A successful application-data body is written field by field into the preferences behind
 * commonUseCase.appContext, a review setting is stored, and HomeActivity is started in a fresh
 * task with extras derived from the body. Failures reach the screen only through the shared
 * LiveData flags loading, noInternetLiveData, checkAuthorizeUserLiveData and showDeactivatedPopup.
 * getSubscriptionList runs separately and caches the SDK subscription list as JSON. Both paths
 * stop early and request re-authorization when the primary user security token is empty.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel

import android.content.Intent
import android.os.Build
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.EnterpriseSubscriptions
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse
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

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {
    private val TAG = "WelcomeViewModel"
    /**
     * Receives the enterprise subscriptions of a successful application-data body, posted before
     * any preference in applicationDataSuccess is written.
     */
    val subscriptionListLiveData = SingleLiveEvent<List<EnterpriseSubscriptions>?>()
    /**
     * Starts false; refreshReaderData sets it true, and every outcome of the refresh callback and
     * of getApplicationData sets it back to false.
     */
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    // variables for call authorize user api
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()


    /**
     * Holds the message and a show flag; it starts as an empty message with false and is posted
     * with true only when a server error text exactly equals the fixed deactivated-account
     * sentence.
     */
    val showDeactivatedPopup = MutableLiveData<Pair<String?, Boolean>>(Pair("", false))

    /**
     * Handles the reader refresh result: no error, or any code other than 9000 and 9009, continues
     * to getApplicationData, while 9000 and 9009 end the flow with loading cleared and a flag
     * raised instead.
     */
    private var ksRefreshDataCallBack = KSServiceCallback { response ->
        if (response.error == null) {
            DallanexLogger.i(TAG, "Refresh Reader Sdk Response Success")
            getApplicationData()
        } else {
            when (response.error.code) {
                // Code 9000 raises noInternetLiveData and no application data is fetched.
                9000 -> {
                    _loading.setValue(false)
                    noInternetLiveData.postValue(true)
                    DallanexLogger.i(TAG, "Refresh Reader Sdk Response error 9000 :${response.error.code}")
                }
                // Code 9009 asks the screen to re-authorize the user and no application data is
                // fetched.
                9009 -> {
                    _loading.postValue(false)
                    checkAuthorizeUserLiveData.postValue(true)
                    DallanexLogger.i(TAG, "Refresh Reader Sdk Response error 9002 :${response.error.code}")
                }
                else -> {
                    DallanexLogger.i(
                        TAG,
                        "Refresh Reader Sdk Response error :${response.error.code}"
                    )
                    getApplicationData()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Entry point of the welcome flow; the SDK call runs on the IO dispatcher inside a launched
     * coroutine, so this method returns before the refresh result arrives in
     * ksRefreshDataCallBack.
     */
    fun refreshReaderData() {
        _loading.postValue(true)
        DallanexLogger.i(TAG, "Refresh Reader Sdk method calling")
        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.refreshReaderData(ksRefreshDataCallBack)
            }
        }
    }


    /**
     * Independent of the refresh flow: a successful response is only cached as JSON under
     * instSubscriptionsDataList and nothing is posted, while errors go through
     * handleSubscriptionError.
     */
    fun getSubscriptionList() {
        DallanexLogger.i(TAG, ":::Get Subscription list method call:::")
        uiScope.launch {
            withContext(ioDispatcher) {
                // With an empty primary-user token no request is made; loading is cleared and
                // re-authorization is requested.
                if (KSAppPreference.getPrimaryUserSecurityToken() != "") {
                    val subscriptionlistCallback =
                        KSServiceCallback { response ->
                            val subscriptionList = response as KSSubscriptionListResponse
                            if (subscriptionList.error == null) {
                                DallanexLogger.i(TAG, "Subscription list " + subscriptionList)

                                // The callback is not a coroutine, so the preference write gets
                                // its own coroutine on uiScope.
                                uiScope.launch {
                                    commonUseCase.appContext.setValue(
                                        stringPreferencesKey("instSubscriptionsDataList"),
                                        Gson().toJson(subscriptionList)
                                    )
                                }
                            } else {
                                handleSubscriptionError(subscriptionList)
                            }
                        }
                    commonUseCase.getSubscriptionlist(subscriptionlistCallback)
                } else {
                    _loading.postValue(false)
                    checkAuthorizeUserLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * Maps subscription errors like the refresh callback does: 9000 raises noInternetLiveData,
     * 9009 requests re-authorization, and otherwise only a description equal to the fixed
     * deactivated-account sentence shows the popup; any other error is only logged. This path
     * never touches the loading flag.
     */
    private fun handleSubscriptionError(subscriptionList: KSSubscriptionListResponse) {
        DallanexLogger.e(TAG, "getSubscription : Error")
        if (subscriptionList.error?.code == 9000) {
            noInternetLiveData.postValue(true)
        } else if (subscriptionList.error?.code == 9009) {
            checkAuthorizeUserLiveData.postValue(true)
        } else {
            if (!subscriptionList.error?.description.isNullOrEmpty() && subscriptionList.error?.description == "Your account is no longer active, please contact your authorizer for more information.") {
                showDeactivatedPopup.postValue(
                    Pair(
                        subscriptionList.error?.description,
                        true
                    )
                )
            } else {
                DallanexLogger.e(TAG, "getSubscription Generic error comes")
            }
        }
    }

    /**
     * Branches on the ResultWrapper; a transport-level Success still carries the body's own
     * isSuccess flag, which picks between applicationDataSuccess and applicationDataErrorCase.
     */
    private fun getApplicationData() {
        DallanexLogger.i(TAG, "Application data  method call")
        uiScope.launch {
            withContext(ioDispatcher) {
                if (KSAppPreference.getPrimaryUserSecurityToken() == "") {
                    _loading.postValue(false)
                    checkAuthorizeUserLiveData.postValue(true)
                    // Leaves only the IO block, but nothing follows it in the launched coroutine,
                    // so the request is never built.
                    return@withContext
                }
                when (val responseGetAppDataWelcome =
                    commonUseCase.applicationData(applicationDataRequest())) {

                    is ResultWrapper.Success -> {
                        // Records that a welcome request returned, whatever isSuccess says; the
                        // write is launched separately and not awaited before the branches below.
                        uiScope.launch {
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("welcomeRequest"), true
                            )
                        }
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        if (responseGetAppDataWelcome.value.isSuccess) {
                            applicationDataSuccess(responseGetAppDataWelcome.value)
                        } else if (!responseGetAppDataWelcome.value.isSuccess) {
                            applicationDataErrorCase(responseGetAppDataWelcome.value)
                        }
                    }
                    is ResultWrapper.GenericError -> {
                        // A generic error clears both flags and only logs the error body.
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        DallanexLogger.e(
                            TAG,
                            "ApplicationDataApiGenericError : ${Gson().toJson(responseGetAppDataWelcome.error)}"
                        )
                    }
                    is ResultWrapper.NetworkError -> {
                        // Only a network error raises noInternetLiveData from this call.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        DallanexLogger.i(TAG, "ApplicationDataApiResponse is null")
                    }
                }
            }
        }
    }

    /**
     * An Invalid token status wins over the deactivated-account message; the body is logged in
     * every case, even when neither flag is posted.
     */
    fun applicationDataErrorCase(responseGetAppDataWelcome: ApplicationResponse) {
        if (responseGetAppDataWelcome.tokenStatus == TokenStatus.Invalid.name) {
            checkAuthorizeUserLiveData.postValue(true)
        } else if (responseGetAppDataWelcome.message.isNotEmpty() && responseGetAppDataWelcome.message == "Your account is no longer active, please contact your authorizer for more information.") {
            showDeactivatedPopup.postValue(
                Pair(
                    responseGetAppDataWelcome.message,
                    true
                )
            )
        }
        DallanexLogger.i(
            TAG,
            "ApplicationDataApiResponseWelcomeViewNot success : ${Gson().toJson(responseGetAppDataWelcome)}"
        )
    }

    /**
     * Persists the body, then navigates. Missing nested fields fall back to false, 0 or an empty
     * string, while mobileNumber and countryCode fall back to the values already held in
     * KSAppPreference. HomeActivity is started only after every write call here has returned.
     */
    suspend fun applicationDataSuccess(responseGetAppDataWelcome: ApplicationResponse) {
        commonUseCase.appContext.setValue(
            longPreferencesKey("lastCheckedUpdatedDate"),
            System.currentTimeMillis()
        )
        DallanexLogger.i(
            TAG,
            "ApplicationDataApiResponseWelcomeViewModel : ${Gson().toJson(responseGetAppDataWelcome)}"
        )
        // Posted first, so observers can see the list before the cached values below exist.
        subscriptionListLiveData.postValue(responseGetAppDataWelcome.data!!.enterpriseSubscriptions)
        commonUseCase.appContext.setValue(
            booleanPreferencesKey("isSymPark"),
            responseGetAppDataWelcome.data?.isSymPark ?: false
        )
        commonUseCase.appContext.setValue(
            booleanPreferencesKey("isIC"),
            responseGetAppDataWelcome.data?.cardholderDetails?.isIc ?: false
        )
        commonUseCase.appContext.setValue(
            intPreferencesKey("EnterpriseId"),
            responseGetAppDataWelcome.data?.cardholderDetails?.enterpriseID ?: 0
        )
        commonUseCase.appContext.setValue(
            stringPreferencesKey("EnterpriseName"),
            responseGetAppDataWelcome.data?.cardholderDetails?.enterpriseName ?: ""
        )
        commonUseCase.appContext.setValue(
            booleanPreferencesKey("PhoneNumberVerified"),
            responseGetAppDataWelcome.data?.cardholderDetails?.phoneNumberVerified ?: false
        )

        // allPermissionAllowed mirrors phoneNumberVerified but is left unchanged when that field
        // is null, whereas PhoneNumberVerified above is then written as false.
        responseGetAppDataWelcome.data?.cardholderDetails?.phoneNumberVerified?.let {
            commonUseCase.appContext.setValue(
                booleanPreferencesKey("allPermissionAllowed"),
                it
            )
        }

        commonUseCase.appContext.setValue(
            intPreferencesKey("user_type"),
            responseGetAppDataWelcome.data?.cardholderDetails?.userType ?: 0
        )
        commonUseCase.appContext.setValue(
            stringPreferencesKey("mobileNumber"),
            responseGetAppDataWelcome.data?.cardholderDetails?.mobileNumber
                ?: KSAppPreference.getMobileNumber()
        )
        commonUseCase.appContext.setValue(
            stringPreferencesKey("countryCode"),
            responseGetAppDataWelcome.data?.cardholderDetails?.countryCode
                ?: KSAppPreference.getCountryCode()
        )

        commonUseCase.appContext.setValue(
            intPreferencesKey("parkerFlags"),
            responseGetAppDataWelcome.data?.parkerFlags as Int
        )

        // Caches the whole body as JSON, apart from the SDK list that getSubscriptionList stores
        // under instSubscriptionsDataList.
        commonUseCase.appContext.setValue(
            stringPreferencesKey("subscriptionsDataList"),
            Gson().toJson(responseGetAppDataWelcome)
        )

        // A failure while storing the review setting is logged and does not stop navigation.
        try {
            // The first argument is always 1; a missing flag or frequency becomes 0.
            val appReviewRating = AppReviewSetting(
                1,
                responseGetAppDataWelcome.data?.appReviewSetting?.flag ?: 0,
                responseGetAppDataWelcome.data?.appReviewSetting?.frequency ?: 0,
            )
            commonUseCase.setAppReviewRatingList(appReviewRating)
        } catch (e: Exception) {
            DallanexLogger.e("appReviewRating", "Exception $e")
        }

        // One timestamp feeds both keys so they match exactly; lastCheckedUpdatedDate, already
        // written at the start of this method, is overwritten here.
        val currentTime = System.currentTimeMillis()
        commonUseCase.appContext.setValue(
            longPreferencesKey("lastReaderRefreshTime"),
            currentTime
        )

        commonUseCase.appContext.setValue(
            longPreferencesKey("lastCheckedUpdatedDate"),
            currentTime
        )
        // Formatted as yyyy-MM-dd with ASCII digits in the default time zone. applicationDataRequest
        // sends this value back on the next call.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = format.format(Date())
        commonUseCase.appContext.setValue(
            stringPreferencesKey("lastUpdatedDate"), currentDate
        )
        // The list must be non-null here, as the !! throws on null before any counting or
        // navigation.
        val totalListSubscription: Int =
            responseGetAppDataWelcome.data?.enterpriseSubscriptions!!.size
        var subRemoteCount = 0
        var subDallanexAlertCount = 0

        var subVisitorCount = 0
        var subGlimpseCount = 0

        // Count subscriptions per module id
        for (i in 0 until totalListSubscription) {
            // Only presence matters downstream, since each counter becomes a boolean extra that is
            // true when nonzero. Example: module ids 57, 59 and 22 give subRemoteCount 2 and
            // subVisitorCount 1, so the remote and visitor extras are true and the glimpse and
            // alert extras false; ids not listed are ignored.
            when (responseGetAppDataWelcome.data?.enterpriseSubscriptions!![i].moduleId) {
                57, 59 -> {
                    subRemoteCount++
                }
                41 -> {
                    subGlimpseCount++
                }
                43 -> {
                    subDallanexAlertCount++
                }
                22 -> {
                    subVisitorCount++
                }
            }
        }

        // When the key has never been written, the access-profile flag defaults to true.
        val isAccessProfileGiven =
            commonUseCase.appContext.getValue(
                booleanPreferencesKey("isAccessProfileGiven")
            ) ?: true

        val homeScreenIntent = Intent(commonUseCase.appContext, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the task HomeActivity starts in, so Back does
        // not return to the welcome flow.
        homeScreenIntent.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(
                "NonBle",
                responseGetAppDataWelcome
                    .data?.cardholderDetails?.isBleEnabledInst ?: false
            )
            putExtra(
                "NonBle",
                responseGetAppDataWelcome
                    .data?.cardholderDetails?.isBleEnabledInst ?: false
            )
            putExtra(
                "myDallanexSubcriptions",
                responseGetAppDataWelcome
                    .data?.cardholderDetails?.isIc ?: false
            )
            // Carries the raw userType, defaulting to 0, rather than a boolean.
            putExtra(
                "authorizer",
                responseGetAppDataWelcome
                    .data?.cardholderDetails?.userType ?: 0
            )
            // True when at least one subscription had module id 57 or 59.
            putExtra(
                "remoteSubcriptions",
                if (subRemoteCount != 0) true else false
            )

            putExtra(
                "isDallanexAlertVisible",
                if (subDallanexAlertCount != 0) true else false
            )
            // Unlike the count-based extras, this comes straight from the body's instAlertEnabled.
            putExtra(
                "isDallanexAlertEnabledInterPrice",
                responseGetAppDataWelcome.data?.instAlertEnabled ?: false
            )

            putExtra(
                "glimpseSubcriptions",
                if (subGlimpseCount != 0) true else false
            )

            putExtra(
                "visitorSubcriptions",
                if (subVisitorCount != 0) true else false
            )

            // Unlike myDallanexSubcriptions, this extra has no false default and can carry a null
            // isIc.
            putExtra(
                "isDallanexAlertEnabled",
                responseGetAppDataWelcome
                    .data?.cardholderDetails?.isIc
            )

            putExtra(
                "isAPAssignedState", isAccessProfileGiven
            )
        }

        commonUseCase.appContext.startActivity(homeScreenIntent)
    }


    /**
     * Returns the same mutable instance typed as read-only LiveData, so observers see every value
     * posted to the field.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }


    /**
     * Builds the request from the date saved by the previous success, which is null before the
     * first one, two fixed strings and true, the device brand-model pair, release and
     * manufacturer, the stored dual-PIN flag, a PKOC public key derived from the primary
     * cardholder id, and the appGuid string resource.
     */
    private suspend fun applicationDataRequest(): ApplicationDataRequest {
        val lastUpdatedDate: String? = commonUseCase.appContext.getValue(
            stringPreferencesKey("lastUpdatedDate")
        )

        return ApplicationDataRequest(
            lastUpdatedDate,
            "7.0.2",
            "14.3",
            true,
            Build.BRAND + "-" + Build.MODEL,
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            commonUseCase.appContext.getValue(booleanPreferencesKey("IsDualPinEnabled")),
            Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId()),
            commonUseCase.appContext.getString(R.string.appGuid)
        ).also {
            // The full request, public key included, is logged as JSON.
            DallanexLogger.i(TAG, "ApplicationDataApiRequest : ${Gson().toJson(it)}")
        }
    }

}
