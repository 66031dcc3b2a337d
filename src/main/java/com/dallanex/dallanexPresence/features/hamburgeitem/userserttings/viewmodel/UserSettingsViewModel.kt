package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import android.content.ContentValues
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserSettingsViewModel {
    /**
     * Fetches application data. A type of "checkForUpdates" only records the check time and
     * compares versions. Any other type stores the cardholder settings from the response.
     */
    suspend fun getApplicationData(type: String, context: Context) {
        // An empty primary token means there is no session, so authorization is requested without
        // calling the API.
        if (KSAppPreference.getPrimaryUserSecurityToken() == "")
             checkAuthorizeUserLiveData.postValue(true)
        else
        {
            val request=applicationDataRequest()
            when (val responseAppData = commonUseCase.applicationData(request = request)) {
                is ResultWrapper.Success -> {
                    noInternetLiveData.postValue(false)
                    if (responseAppData.value.isSuccess) {
                        // Loading is cleared on every outcome, including failures and errors
                        // below.
                        refreshLoading.value=false
                        DallanexLogger.i(TAG, "ApplicationDataApiResponseSuccessUserSetting : " + Gson().toJson(responseAppData))
                        // Written on every successful response, whatever the type. It is a
                        // day-only "yyyy-MM-dd" string, formatted with the device locale.
                        commonUseCase.appContext.setValue(
                            stringPreferencesKey("lastUpdatedDate"),
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date())
                        )
                        if (type == "checkForUpdates") {
                            val latestVersionName =
                                responseAppData.value.data?.cardholderDetails?.appLatestVersion
                            // The stored time and the posted time read the clock separately, so
                            // they can differ by a few milliseconds.
                            commonUseCase.appContext.setValue(
                                longPreferencesKey("lastCheckedUpdatedDate"),
                                System.currentTimeMillis()
                            )
                            _checkUpdatedTime.postValue(System.currentTimeMillis())
                            // The comparison runs only when the server sent a non-empty version.
                            // Its result is delivered through _isUpdateAvailable.
                            if (latestVersionName!!.isNotEmpty()) {
                                AppUtils.compareAppVersion(
                                    context,
                                     "7.0.2",
                                    latestVersionName,
                                    _isUpdateAvailable
                                )
                            }

                        } else {
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("isSymPark"),
                                responseAppData.value.data?.isSymPark as Boolean
                            )
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("isIC"),
                                responseAppData.value.data.cardholderDetails?.isIc as Boolean
                            )
                            // A missing enterprise id is stored as 0, and a missing name as an
                            // empty string.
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
                            // This flag is only ever set to true here. An unverified number leaves
                            // any earlier stored value unchanged.
                            if (responseAppData.value.data.cardholderDetails?.phoneNumberVerified!!) {
                                commonUseCase.appContext.setValue(
                                    booleanPreferencesKey("allPermissionAllowed"),
                                    true
                                )
                            }
                            commonUseCase.appContext.setValue(
                                intPreferencesKey("user_type"),
                                responseAppData.value.data.cardholderDetails?.userType as Int
                            )
                            // When the server omits the number or country code, the values already
                            // held in KSAppPreference are written back, so a null never clears
                            // them.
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
                            commonUseCase.appContext.setValue(
                                intPreferencesKey("parkerFlags"),
                                responseAppData.value.data.parkerFlags as Int
                            )
                            // The whole response body is saved as JSON under this key, not just
                            // the subscription part.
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
                            // The JSON just written is read back here only to be logged.
                            val subscriptionData =
                                commonUseCase.appContext.getValue(stringPreferencesKey("subscriptionsDataList"))
                            DallanexLogger.i(
                                TAG,
                                " subscriptionData from app preference===" + Gson().toJson(
                                    subscriptionData
                                )
                            )
                            // The review setting always uses id 1. A missing flag or frequency is
                            // stored as 0.
                            commonUseCase.setAppReviewRatingList(
                                AppReviewSetting(
                                    id = 1,
                                    flag = responseAppData.value.data.appReviewSetting?.flag
                                        ?: 0,
                                    frequency = responseAppData.value.data.appReviewSetting?.frequency
                                        ?: 0
                                )
                            )
                            // Set last, after every preference and the review setting have been
                            // written.
                            refreshReaderResponse.value = true
                        }
                    } else {
                        refreshLoading.value=false
                        // An invalid token takes precedence. Otherwise the popup opens only for
                        // this exact deactivation message, and it carries that text.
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
                    // This is the only branch that reports no internet. Success and generic error
                    // both clear the flag.
                    noInternetLiveData.postValue(true)
                    refreshLoading.value=false
                    DallanexLogger.i(ContentValues.TAG, "ApplicationDataApiResponseUserSetting : Network Error")
                }
                is ResultWrapper.GenericError -> {
                    noInternetLiveData.postValue(false)
                    refreshLoading.value=false
                    DallanexLogger.i(TAG,"ApplicationDataApiGenericErrorUserSetting : " + Gson().toJson(responseAppData.error))
                }
            }
        }
    }
}
