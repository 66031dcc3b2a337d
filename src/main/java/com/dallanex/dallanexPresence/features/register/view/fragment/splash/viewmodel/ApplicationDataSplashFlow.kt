/*
 * Sends the splash-screen application-data request and acts on the result. On a successful
 * response it caches cardholder and enterprise settings in preferences, saves the review setting
 * to the database, stamps refresh times, counts subscription modules, and opens HomeActivity as a
 * new task with those results as extras. An unsuccessful reply only raises the invalid-token
 * signal. A generic error clears the no-internet state and a network error sets it. The writes run
 * one after another, so a throw partway through leaves the earlier keys written and never starts
 * the activity.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

import android.content.Intent
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity
import com.dallanex.dallanexPresence.repository.network.api.response.model.ApplicationResponseData
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A suspending extension on SplashViewModel that uses its TAG, LiveData fields and commonUseCase.
 * It returns nothing, so every outcome is a side effect on preferences, LiveData or navigation.
 */
internal suspend fun SplashViewModel.applicationDataSplashFlow() {
    DallanexLogger.i(TAG, " Security token from sdk loaded")
    // The request body comes from applicationDataRequestSplash(), and each branch below handles
    // one ResultWrapper outcome.
    when (val result = commonUseCase.applicationData(applicationDataRequestSplash())) {
        is ResultWrapper.Success -> {
            DallanexLogger.i(TAG, "Application Data  : Success")
            // Any parsed reply clears the no-internet state, even when isSuccess turns out false.
            noInternetLiveData.postValue(false)
            val response = result.value
            if (response.isSuccess) {
                // getNfcKey runs before any caching, so it still runs if a later null check
                // throws.
                getNfcKey()
                commonUseCase.appContext.setValue(
                    key = longPreferencesKey("lastCheckedUpdatedDate"),
                    value = System.currentTimeMillis()
                )
                DallanexLogger.i(
                    TAG,
                    "ApplicationDataApiResponseSplashViewModel : ${Gson().toJson(result.value)}"
                )
                // A success response must carry data, because a null here throws before any
                // cardholder key is written.
                val data: ApplicationResponseData = response.data!!
                val cardHolderData = data.cardholderDetails
                // Missing fields fall back to false, 0 or an empty string.
                var isSymParkEnabled = data.isSymPark ?: false
                var isIcEnabled = cardHolderData?.isIc ?: false
                var enterpriseId = cardHolderData?.enterpriseID ?: 0
                var enterpriseName = cardHolderData?.enterpriseName ?: ""
                var phoneNoVerified = cardHolderData?.phoneNumberVerified ?: false
                var userType = cardHolderData?.userType
                // With no cardholder, the phone number and country code come from KSAppPreference,
                // so the values already stored are written back.
                var phoneNumber =
                    cardHolderData?.mobileNumber ?: KSAppPreference.getMobileNumber()
                var countryCode = cardHolderData?.countryCode ?: KSAppPreference.getCountryCode()
                var parkerFlags = data.parkerFlags
                // The whole result is serialized and kept under subscriptionsDataList.
                val jsonData = Gson().toJson(result.value)
                val reviewSetting = data.appReviewSetting
                commonUseCase.appContext.setValue(
                    key = booleanPreferencesKey("isSymPark"),
                    value = isSymParkEnabled
                )
                commonUseCase.appContext.setValue(
                    key = booleanPreferencesKey("isIC"),
                    value = isIcEnabled
                )

                commonUseCase.appContext.setValue(
                    key = intPreferencesKey("EnterpriseId"),
                    value = enterpriseId
                )
                commonUseCase.appContext.setValue(
                    key = stringPreferencesKey("EnterpriseName"),
                    value = enterpriseName
                )
                commonUseCase.appContext.setValue(
                    key = booleanPreferencesKey("PhoneNumberVerified"),
                    value = phoneNoVerified
                )
                // A null userType is stored as 0, matching the authorizer extra passed to
                // HomeActivity below.
                commonUseCase.appContext.setValue(
                    key = intPreferencesKey("user_type"),
                    value = userType ?: 0
                )
                commonUseCase.appContext.setValue(
                    key = stringPreferencesKey("mobileNumber"),
                    value = phoneNumber
                )
                commonUseCase.appContext.setValue(
                    key = stringPreferencesKey("countryCode"),
                    value = countryCode
                )
                // A null parkerFlags throws here, with the earlier keys already
                // written.
                commonUseCase.appContext.setValue(
                    key = intPreferencesKey("parkerFlags"),
                    value = parkerFlags!!
                )
                commonUseCase.appContext.setValue(
                    key = stringPreferencesKey("subscriptionsDataList"),
                    value = jsonData
                )
                try {
                    // The fixed appReviewId of 1 is used, and flag and frequency become 0 when the
                    // setting is absent.
                    val appReviewDb =
                        com.dallanex.dallanexPresence.database.entity.AppReviewSetting(
                            appReviewId = 1,
                            flag = reviewSetting?.flag ?: 0,
                            frequency = reviewSetting?.frequency ?: 0
                        )
                    commonUseCase.setAppReviewRatingList(appReviewDb)
                } catch (e: Exception) {
                    // A failed save is only logged, and navigation still goes ahead.
                    DallanexLogger.e("appReviewRatingSplash", "ExceptionSplash $e")
                }
                // Both refresh timestamps share the same instant
                val refreshTime = System.currentTimeMillis()
                commonUseCase.appContext.setValue(
                    key = longPreferencesKey("lastReaderRefreshTime"),
                    value = refreshTime
                )
                commonUseCase.appContext.setValue(
                    key = longPreferencesKey("lastCheckedUpdatedDate"),
                    value = refreshTime
                )
                // The date is stored without a time part, in year-month-day order, and Locale.US
                // keeps the digits ASCII.
                commonUseCase.appContext.setValue(
                    key = stringPreferencesKey("lastUpdatedDate"),
                    value = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                        Date()
                    )
                )
                val enterpriseSubscriptions = data.enterpriseSubscriptions
                // These are counters that later extras only compare with zero, so repeated modules
                // just add up. For example, items with moduleId 57 and 59 give isRemote 2, which
                // is sent as true.
                var isGlimpse = 0
                var isRemote = 0
                var isDallanexAlert = 0
                var isVisitor = 0

                // Unlisted module ids are ignored.
                for (item in enterpriseSubscriptions) {
                    when (item.moduleId) {
                        41 -> isGlimpse++
                        57 -> isRemote++
                        59 -> isRemote++
                        43 -> isDallanexAlert++
                        95 -> commonUseCase.appContext.setValue(
                            key = booleanPreferencesKey("nfcSubscription"),
                            value = true
                        )

                        22 -> isVisitor++
                    }
                }
                // This reads a flag this code never writes, and a missing key counts as true.
                val isAPAssignedState =
                    commonUseCase.appContext
                        .getValue(key = booleanPreferencesKey("isAccessProfileGiven"))
                        ?: true
                // The activity is launched from the use case's context rather than from an
                // Activity.
                val intent = Intent(commonUseCase.appContext, HomeActivity::class.java)
                // NEW_TASK is needed to start an activity from a non-Activity context, and
                // CLEAR_TASK drops the existing back stack so Home becomes the root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("NonBle", cardHolderData?.isBleEnabledInst ?: false)
                intent.putExtra("NonBle", cardHolderData?.isBleEnabledInst ?: false)
                // Both myDallanexSubcriptions and isDallanexAlertEnabled come from isIc, but only
                // this one defaults to false.
                intent.putExtra("myDallanexSubcriptions", cardHolderData?.isIc ?: false)
                // This falls back to the same 0 used for the stored user_type.
                intent.putExtra("authorizer", cardHolderData?.userType ?: 0)
                // Each count becomes a boolean extra that is true when at least one matching
                // module appeared.
                intent.putExtra("remoteSubcriptions", isRemote != 0)
                intent.putExtra("isDallanexAlertVisible", isDallanexAlert != 0)
                // This comes from the response data, not from the cardholder details.
                intent.putExtra("isDallanexAlertEnabledInterPrice", data.instAlertEnabled)
                intent.putExtra("glimpseSubcriptions", isGlimpse != 0)
                intent.putExtra("visitorSubcriptions", isVisitor != 0)
                // No default is applied here, so a missing cardholder sends a null value.
                intent.putExtra("isDallanexAlertEnabled", cardHolderData?.isIc)
                intent.putExtra("isAPAssignedState", isAPAssignedState)
                commonUseCase.appContext.startActivity(intent)
            } else {
                if (!response.isSuccess) {
                    // The token status is compared with the enum's name string, and only Invalid
                    // posts to checkAuthorizeUserLiveData. Other failures are just logged below.
                    if (response.tokenStatus == TokenStatus.Invalid.name) {
                        checkAuthorizeUserLiveData.postValue(true)
                    } else if (response.message.isNotEmpty()) {
                        if (response.message == "Your account is no longer active, please contact your authorizer for more information.")
                        {
                        }
                    }
                    DallanexLogger.i(
                        TAG,
                        "ApplicationDataApiResponseSplashViewNotsuccess : ${Gson().toJson(result.value)}"
                    )
                }
            }
        }

        is ResultWrapper.GenericError -> {
            // A generic error is treated as having a connection, so the no-internet state is
            // cleared.
            noInternetLiveData.postValue(false)
            DallanexLogger.e(
                TAG,
                "ApplicationDataApiGenericError : ${Gson().toJson(result.error)}"
            )
        }

        is ResultWrapper.NetworkError -> {
            // isNoInternet is assigned directly while noInternetLiveData gets a posted update, so
            // the two fields can change at different times.
            isNoInternet.value = true
            noInternetLiveData.postValue(true)
            DallanexLogger.i(TAG, "ApplicationDataApiResponse is null")
        }
    }
}
