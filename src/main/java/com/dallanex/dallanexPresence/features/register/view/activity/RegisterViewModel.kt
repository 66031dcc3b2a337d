/*
 * Fetches application data once registration is done, then hands the user to the home screen.
 * getRegisterApplicationData runs on the injected IO dispatcher and stops early when no security
 * token is stored. Otherwise it builds a request through registerApplicationDataRequest and passes
 * it to CommonUseCase.applicationData. On a successful response it copies cardholder and
 * enterprise fields into DataStore preferences, counts subscriptions by module id and starts
 * HomeActivity with the results as extras. Other outcomes are reported through LiveData fields the
 * screen observes. The lastUpdatedDate written on success is read back into the next request, so
 * calls depend on earlier ones.
 */
package com.dallanex.dallanexPresence.features.register.view.activity

import android.content.Intent
import android.os.Build
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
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
 * Hilt supplies the use case, which also provides the application context for preferences and for
 * starting activities, along with the IO dispatcher that all network and storage work runs on.
 */
@HiltViewModel
class RegisterViewModel @Inject constructor(
    val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {
    private val TAG = "RegisterViewModel"

    val _validateApiError = MutableLiveData<Pair<Boolean, String>>()
    val validateApiError: LiveData<Pair<Boolean, String>> = _validateApiError

    val _validateErrorEmail = MutableLiveData<Pair<Boolean, String>>()
    val validateErrorEmail: LiveData<Pair<Boolean, String>> = _validateErrorEmail

    val _validateErrorMobile = MutableLiveData<Pair<Boolean, String>>()
    val validateErrorMobile: LiveData<Pair<Boolean, String>> = _validateErrorMobile

    /**
     * Starts false, and getRegisterApplicationData posts false on every branch that runs to the
     * end, including the missing-token, server-failure and both error branches.
     */
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Posted true in two cases: the stored security token is empty, or the server answers with
     * tokenStatus equal to TokenStatus.Invalid.name. Observers treat true as a signal that the
     * user is no longer authorised.
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    /**
     * Holds the message to show and whether to show it. It starts as an empty message with false,
     * and only the account-deactivated branch posts a message with true.
     */
    val showDeactivatedPopup = MutableLiveData<Pair<String,Boolean>>(Pair("",false))

    /**
     * Receives the enterprise subscription list from each successful response before any
     * preference is written.
     */
    val subscriptionListLiveData = SingleLiveEvent<List<EnterpriseSubscriptions>>()


    /**
     * Neither loads nor saves anything until a token is present. On success it persists data and
     * starts HomeActivity directly, so callers get no return value and only observe the LiveData
     * fields.
     */
    fun getRegisterApplicationData() {
        DallanexLogger.i(TAG, ":::Application data  method call:::")
        uiScope.launch {
            // Everything below runs off the main thread, which is why every LiveData update uses
            // postValue rather than setValue.
            withContext(ioDispatcher) {
                // An empty stored token skips the network call entirely and goes straight to the
                // unauthorised signal.
                if (KSAppPreference.getSecurityToken() == "")
                {
                    _loading.postValue(false)
                    checkAuthorizeUserLiveData.postValue(true)
                }
                else {
                    // The request carries the lastUpdatedDate saved by the previous successful
                    // call, so the first call after install has no stored date to send.
                    val applicationDataRequest = registerApplicationDataRequest()
                    val applicationDataApiResponse =
                        commonUseCase.applicationData(applicationDataRequest)
                    when (applicationDataApiResponse) {
                        is ResultWrapper.Success -> {
                            // The success branch clears loading and the no-internet flag before
                            // checking isSuccess, so both are reset even when the server reports a
                            // failure.
                            _loading.postValue(false)
                            noInternetLiveData.postValue(false)
                           val responseObject = applicationDataApiResponse.value as ApplicationResponse
                            // Only an explicit true continues. A false or null isSuccess falls to
                            // the else branch, which logs the response.
                            if (responseObject.isSuccess == true) {

                                setValue(
                                    commonUseCase.appContext,
                                    longPreferencesKey("lastCheckedUpdatedDate"),
                                    System.currentTimeMillis()
                                )
                                DallanexLogger.i(
                                    TAG,
                                    "ApplicationDataApiResponseWelcomeViewModel : " + Gson().toJson(
                                        applicationDataApiResponse.value
                                    )
                                )
                                // The non-null assertion throws here if a successful response has
                                // no data, before any preference below is written.
                                subscriptionListLiveData.postValue(responseObject.data!!.enterpriseSubscriptions)
                                setValue(
                                    commonUseCase.appContext,
                                    booleanPreferencesKey("isSymPark"),
                                    responseObject.data.isSymPark ?: false
                                )
                                setValue(
                                    commonUseCase.appContext,
                                    booleanPreferencesKey("isIC"),
                                    responseObject.data?.cardholderDetails?.isIc ?: false
                                )
                                // A missing enterprise id or name is stored as 0 or an empty
                                // string rather than left as the previous value.
                                setValue(
                                    commonUseCase.appContext,
                                    intPreferencesKey("EnterpriseId"),
                                    responseObject.data?.cardholderDetails?.enterpriseID
                                        ?: 0
                                )

                                setValue(
                                    commonUseCase.appContext,
                                    stringPreferencesKey("EnterpriseName"),
                                    responseObject.data?.cardholderDetails?.enterpriseName ?: ""
                                )
                                setValue(
                                    commonUseCase.appContext,
                                    booleanPreferencesKey("PhoneNumberVerified"),
                                    responseObject.data?.cardholderDetails?.phoneNumberVerified
                                        ?: false
                                )
                                // Only stored when the server reports a verification state
                                responseObject.data?.cardholderDetails?.phoneNumberVerified?.let {
                                    setValue(
                                        commonUseCase.appContext,
                                        booleanPreferencesKey("allPermissionAllowed"),
                                        responseObject.data?.cardholderDetails?.phoneNumberVerified
                                            ?: false
                                    )
                                }


                                // A missing userType is stored as 0, as the splash and welcome
                                // flows do.
                                setValue(
                                    commonUseCase.appContext,
                                    intPreferencesKey("user_type"),
                                    responseObject.data?.cardholderDetails?.userType ?: 0
                                )
                                // When the server omits the mobile number or country code, the
                                // value already held in KSAppPreference is written back, so the
                                // stored number is kept rather than cleared.
                                setValue(
                                    commonUseCase.appContext,
                                    stringPreferencesKey("mobileNumber"),
                                    responseObject.data?.cardholderDetails?.mobileNumber
                                        ?: KSAppPreference.getMobileNumber()
                                )
                                setValue(
                                    commonUseCase.appContext,
                                    stringPreferencesKey("countryCode"),
                                    responseObject.data?.cardholderDetails?.countryCode
                                        ?: KSAppPreference.getCountryCode()
                                )
                                // A null parkerFlags makes the cast throw.
                                setValue(
                                    commonUseCase.appContext,
                                    intPreferencesKey("parkerFlags"),
                                    responseObject.data.parkerFlags as Int
                                )
                                // The whole response, not just the subscriptions, is serialised to
                                // JSON and stored under this key.
                                setValue(
                                    commonUseCase.appContext,
                                    stringPreferencesKey("subscriptionsDataList"),
                                    Gson().toJson(applicationDataApiResponse.value)
                                )

                                val currentTime: Long = System.currentTimeMillis()
                                // Both time keys get the same currentTime, which also replaces the
                                // value written at the start of this branch.
                                setValue(
                                    commonUseCase.appContext,
                                    longPreferencesKey("lastCheckedUpdatedDate"),
                                    currentTime
                                )
                                setValue(
                                    commonUseCase.appContext,
                                    longPreferencesKey("lastReaderRefreshTime"),
                                    currentTime
                                )

                                // A failure while saving the review setting is only logged, so
                                // navigation to HomeActivity still happens.
                                try {
                                    commonUseCase.setAppReviewRatingList(
                                        AppReviewSetting(
                                            1,
                                            responseObject.data.appReviewSetting?.flag ?: 0,
                                            responseObject.data.appReviewSetting?.frequency ?: 0
                                        )
                                    )

                                } catch (exception: java.lang.Exception) {
                                    DallanexLogger.e("appReviewRating", "Exception ${exception}")
                                }

                                val dateNow = Date()
                                // Locale.US keeps the digits and separators fixed whatever the
                                // device locale, giving a year-month-day string that the next
                                // request sends back.
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                val formattedDate = simpleDateFormat.format(dateNow)
                                setValue(commonUseCase.appContext,stringPreferencesKey("lastUpdatedDate"),formattedDate)
                                // Each counter only feeds a true or false extra below, so only
                                // whether it is zero matters.
                                var remoteSubscriptionCount = 0
                                var dallanexAlertCount = 0
                                var glimpseSubscriptionCount = 0
                                var visitorSubscriptionCount = 0

                                var arrayEnterpriseSubcription =
                                    responseObject.data?.enterpriseSubscriptions
                                // The non-null assertion throws if enterpriseSubscriptions is
                                // null. For an empty list, the range 0..-1 is empty and the loop
                                // does not run.
                                var length = arrayEnterpriseSubcription!!.size

                                // Count subscriptions per module id
                                for (i in 0..length - 1) {
                                    // Each subscription increments at most one counter, chosen by
                                    // the first matching id. For module ids 57, 41 and 59,
                                    // remoteSubscriptionCount ends at 2 and
                                    // glimpseSubscriptionCount at 1. Any other id is ignored.
                                    if (responseObject.data?.enterpriseSubscriptions?.get(i)?.moduleId == 57 ||
                                        responseObject.data?.enterpriseSubscriptions?.get(i)?.moduleId == 59
                                    ) {

                                        remoteSubscriptionCount = remoteSubscriptionCount + 1
                                    } else if (responseObject.data?.enterpriseSubscriptions?.get(
                                            i
                                        )?.moduleId == 41
                                    ) {
                                        glimpseSubscriptionCount = glimpseSubscriptionCount + 1

                                    } else if (responseObject.data?.enterpriseSubscriptions?.get(
                                            i
                                        )?.moduleId == 43
                                    ) {
                                        dallanexAlertCount = dallanexAlertCount + 1
                                    } else if (responseObject.data?.enterpriseSubscriptions?.get(
                                            i
                                        )?.moduleId == 22
                                    ) {
                                        visitorSubscriptionCount = visitorSubscriptionCount + 1
                                    }
                                }

                                // Defaults to true when isAccessProfileGiven has never been
                                // stored.
                                var isApAssignedState = getValue(
                                    commonUseCase.appContext,
                                    booleanPreferencesKey("isAccessProfileGiven")
                                )
                                    ?: true

                                val intent =
                                    Intent(commonUseCase.appContext, HomeActivity::class.java)
                                // NEW_TASK is needed to start an activity from the application
                                // context, and CLEAR_TASK removes the existing task so
                                // HomeActivity becomes its only activity.
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )

                                // A missing isBleEnabledInst is sent as false.
                                intent.putExtra(
                                    "NonBle",
                                    responseObject?.data?.cardholderDetails?.isBleEnabledInst
                                        ?: false
                                )
                                intent.putExtra(
                                    "NonBle",
                                    responseObject?.data?.cardholderDetails?.isBleEnabledInst
                                        ?: false
                                )
                                intent.putExtra(
                                    "myDallanexSubcriptions",
                                    responseObject?.data?.cardholderDetails?.isIc ?: false
                                )
                                intent.putExtra(
                                    "authorizer",
                                    responseObject?.data?.cardholderDetails?.userType ?: 0
                                )
                                // Each subscription flag is true when its counter is above zero,
                                // so one matching subscription is enough.
                                intent.putExtra(
                                    "remoteSubcriptions",
                                    if (remoteSubscriptionCount == 0) false else true
                                )

                                intent.putExtra(
                                    "isDallanexAlertVisible",
                                    if (dallanexAlertCount == 0) false else true
                                )
                                intent.putExtra(
                                    "isDallanexAlertEnabledInterPrice",
                                    responseObject.data?.instAlertEnabled
                                )

                                intent.putExtra(
                                    "glimpseSubcriptions",
                                    if (glimpseSubscriptionCount == 0) false else true
                                )
                                intent.putExtra(
                                    "visitorSubcriptions",
                                    if (visitorSubscriptionCount == 0) false else true
                                )
                                // Takes its value from isIc, the same source as
                                // myDallanexSubcriptions, but without a false default.
                                intent.putExtra(
                                    "isDallanexAlertEnabled",
                                    responseObject?.data?.cardholderDetails?.isIc
                                )
                                intent.putExtra("isAPAssignedState", isApAssignedState)
                                // Starts the home screen as the last step, after all preferences
                                // and the review setting have been written.
                                commonUseCase.appContext.startActivity(intent)


                            } else {
                                // Only an explicit false is examined here. An invalid token takes
                                // precedence over the deactivation check.
                                if (responseObject.isSuccess == false){
                                    if(responseObject.tokenStatus == TokenStatus.Invalid.name){
                                        checkAuthorizeUserLiveData.postValue(true)

                                    }else if (!responseObject.message.isNullOrEmpty() && responseObject.message == "Your account is no longer active, please contact your authorizer for more information."){
                                        // The popup is shown only when the server message matches
                                        // the fixed deactivation text exactly. Any other message
                                        // is just logged.
                                        showDeactivatedPopup.postValue(Pair(responseObject.message,true))
                                    }

                                }
                                // Runs for every unsuccessful response, whether or not a signal
                                // was posted above.
                                DallanexLogger.i(
                                    TAG,
                                    "ApplicationDataApiResponseWelcomeViewNotsuccess : " + Gson().toJson(
                                        applicationDataApiResponse.value
                                    )
                                )
                            }

                        }

                        is ResultWrapper.GenericError -> {
                            // A generic error clears the no-internet flag, so the screen does not
                            // show an offline state for server-side failures.
                            noInternetLiveData.postValue(false)
                            _loading.postValue(false)
                            DallanexLogger.e(
                                TAG,
                                "ApplicationDataApiGenericError : " + Gson().toJson(applicationDataApiResponse.error)
                            )
                        }

                        is ResultWrapper.NetworkError -> {
                            // Only a network error sets the no-internet flag to true.
                            noInternetLiveData.postValue(true)
                            _loading.postValue(false)
                            DallanexLogger.i(TAG, "ApplicationDataApiResponse is null")
                        }
                    }
                }
            }
        }

    }


    /**
     * Assembles the application data request from stored preferences, fixed literals, device build
     * properties and key material. It reads but never writes state.
     */
    private suspend fun registerApplicationDataRequest(): ApplicationDataRequest {

        // Written in getRegisterApplicationData after a successful call, this lets the server know
        // when the device last refreshed.
        var lastUpdatedDateForApplicationDataRequest =
            getValue(commonUseCase.appContext, stringPreferencesKey("lastUpdatedDate"))
        // The device field joins brand and model with a hyphen. The key string is derived from the
        // primary cardholder id held in KSAppPreference.
        val applicationDataApiRequest = ApplicationDataRequest(
            lastUpdatedDateForApplicationDataRequest,
            "7.0.2",
            "14.3",
            true,
            Build.BRAND + "-" + Build.MODEL,
            Build.VERSION.RELEASE, Build.MANUFACTURER,
            getValue(commonUseCase.appContext, booleanPreferencesKey("IsDualPinEnabled")),
            Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId()),
            commonUseCase.appContext.getString(R.string.appGuid)
        )
        DallanexLogger.i(TAG, "ApplicationDataApiRequest : " + Gson().toJson(applicationDataApiRequest))
        return applicationDataApiRequest
    }

}
