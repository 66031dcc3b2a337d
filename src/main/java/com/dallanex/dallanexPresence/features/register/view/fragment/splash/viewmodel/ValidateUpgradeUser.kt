/*
 * Sends a validate-upgrade request for a user and reacts to the outcome through a callback on the
 * SplashViewModel. The request is built from the token, signature and encrypted list, then handed
 * with the callback to commonUseCase. On success the callback launches preference writes on
 * uiScope: the full response, a PIN flag, and values taken from the decrypted key/value pairs. It
 * then routes the flow without waiting for those writes. On failure it sets loading and error
 * LiveData, with code 9000 handled apart from all other codes.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

import androidx.datastore.preferences.core.*
import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSEncryptedKeyValuesItem
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUpgradeUserRequest
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserResponse
import com.dallanex.logger.utility.DallanexLogger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Fetches validate upgrade response to check upgrade is valid or not.
 */
internal suspend fun SplashViewModel.validateUpgradeUser(
    securityToken: String,
    tokenIdentifier: String,
    enterpriseType: String,
    nonce: String,
    digitalSignature: String,
    ksEncryptList: ArrayList<KSEncryptedKeyValuesItem>,
    isWelcomeRequestAccepted: Boolean,
    screenName: String
) {


    // The security token's value is not written to the log, only a placeholder; the other request
    // fields are logged as given.
    DallanexLogger.i(
        TAG,
        "validateUpgrade Request data securityToken ==***" +
                ":::" + "tokenIdentifier == $tokenIdentifier" + ":::" +
                "enterpriseType==$enterpriseType"
                + ":::" +
                "nonce =$nonce" + ":::" + "digitalSignature=" +
                "$digitalSignature"
    )

    // Only the six request inputs go into the request; isWelcomeRequestAccepted and screenName are
    // used only later, inside the callback.
    val ksValidateUpgradeUserRequest: KSValidateUpgradeUserRequest =
        createValidateUpgradeUserRequest(
            securityToken,
            tokenIdentifier,
            enterpriseType,
            nonce,
            digitalSignature,
            ksEncryptList
        )

    // The callback assumes the response is a KSRegisterUserResponse; the unchecked cast throws
    // ClassCastException for any other type.
    val validateUpgradeUserResponse = KSServiceCallback { response ->
        val registerUserResponse = response as KSRegisterUserResponse
        // A null error object is the only test for success; the data payload is read only on this
        // branch.
        if (registerUserResponse.error == null) {

            DallanexLogger.i(
                TAG,
                "Validate UpgradeUser Response : Success"
            )
            // These decrypted pairs decide which extra preferences are written below; an empty
            // list means only the response and PIN flag are stored.
            val keyValues = registerUserResponse.data.decryptKeyValueResponse

            if (keyValues.isNotEmpty()) DallanexLogger.i(
                TAG,
                "decryptData : " + "Size" + keyValues.size
            )

            // The writes run in a coroutine, so the routing step further down can run before any
            // of them has finished.
            uiScope.launch {

                // Every successful response is stored as JSON and sets IsPinVerified, whatever the
                // key/value pairs contain.
                commonUseCase.appContext.let { context ->
                    setValue(
                        context,
                        stringPreferencesKey("registerUserResponse"),
                        Gson().toJson(registerUserResponse)
                    )
                    //We will check this preferences for determining pincode verification
                    setValue(
                        context,
                        booleanPreferencesKey("IsPinVerified"),
                        true
                    )

                    DallanexLogger.i(TAG, "Validate UpgradeUser Response : Success isValidUpgradeCall.value" + isValidUpgradeCall.value)


                    // Each pair is matched exactly and case-sensitively against three keys; other
                    // keys are only logged. If a key repeats, the write for the later pair wins.
                    if (keyValues.isNotEmpty()) {
                        keyValues.forEach { ksEncryptedKeyValuesItem ->
                            DallanexLogger.i(
                                TAG,
                                "item.key " + ksEncryptedKeyValuesItem.key
                            )
                            DallanexLogger.i(
                                TAG,
                                "item.isValue " + ksEncryptedKeyValuesItem.isValue
                            )
                            if (ksEncryptedKeyValuesItem.key.equals("isQuestionnaireAgree")) {
                                DallanexLogger.i(
                                    TAG,
                                    "item.isValue.equals(true) " + ksEncryptedKeyValuesItem.isValue.equals(
                                        true
                                    )
                                )
                                // Only the exact text "true" sets IsAgreed; any other value, such
                                // as "True" or "false", clears IsAgreed and sets disabledState,
                                // which this code never resets.
                                if (ksEncryptedKeyValuesItem.isValue.equals("true")) {
                                    setValue(
                                        context,
                                        booleanPreferencesKey("IsAgreed"),
                                        true
                                    )
                                } else {
                                    setValue(
                                        context,
                                        booleanPreferencesKey("IsAgreed"),
                                        false
                                    )
                                    setValue(
                                        context,
                                        booleanPreferencesKey("disabledState"),
                                        true
                                    )
                                }
                            }
                            // The value is parsed with the pattern year-month-day, a literal T,
                            // then hours:minutes:seconds; text that does not match from its start
                            // makes parse throw a ParseException.
                            if (ksEncryptedKeyValuesItem.key.equals("PhoneNumberReminderPopup")) {
                                DallanexLogger.i(
                                    TAG,
                                    "item REMINDER_POPUP Xamarin date" + ksEncryptedKeyValuesItem.isValue
                                )

                                // The reminder date is sent as a UTC timestamp
                                val date = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    Locale.getDefault()
                                ).apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.parse(ksEncryptedKeyValuesItem.isValue)
                                DallanexLogger.i(
                                    TAG,
                                    "item item REMINDER_POPUP Convert date" + date.time
                                )
                                // Receiving a reminder time also marks allPermissionAllowed as
                                // true.
                                setValue(
                                    context,
                                    booleanPreferencesKey("allPermissionAllowed"),
                                    true
                                )

                                // Stored as epoch milliseconds, independent of the device time
                                // zone.
                                setValue(
                                    context,
                                    longPreferencesKey("isRemindLater"),
                                    date.time
                                )

                            }

                            // The key is matched exactly as spelled here.
                            if (ksEncryptedKeyValuesItem.key.equals("QuestionnnaireTime")
                            ) {
                                DallanexLogger.i(
                                    TAG,
                                    " Questionnaire Xamarin date " + ksEncryptedKeyValuesItem.isValue
                                )
                                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.parse(ksEncryptedKeyValuesItem.isValue)

                                // No time zone is set on this formatter, so the output uses the
                                // device's default zone with English day and month names; for
                                // example 12:00:00 UTC on a device at UTC+3 is written as 15:00:00
                                // with that zone's abbreviation.
                                val finalDate = SimpleDateFormat(
                                    "EEE MMM dd HH:mm:ss zzz yyyy",
                                    Locale.ENGLISH
                                ).format(date)


                                DallanexLogger.i(TAG, "item Questionnaire Convert date $finalDate")



                                // Unlike the reminder, this time is saved as formatted text rather
                                // than milliseconds.
                                setValue(
                                    context,
                                    stringPreferencesKey("QuestionnaireResponseTime"),
                                    finalDate
                                )
                            }

                        }
                    }
                }
            }

            // This runs right after launch returns, so observers may react before the preferences
            // above are saved.
            if (isWelcomeRequestAccepted) {
                refreshReaderData()
            } else {
                // postValue hands the screen name to observers on the main thread.
                isFromScreen.postValue(screenName)
            }

        } else {
            DallanexLogger.i(
                TAG,
                "validateUpgradeUserResponse : " + "Error Description" + registerUserResponse.error.description
            )
            DallanexLogger.i(
                TAG,
                "validateUpgradeUserResponse : " + "Error Code" + registerUserResponse.error.code
            )

            // Error code 9000 switches the screen to its no-internet state instead of the general
            // error path.
            if (registerUserResponse.error.code == 9000) {
                isNoInternet.value = true
                isLoaderScreen.value = false
                _loading.postValue(false)
            } else {
                // All other error codes raise the general error flag and post true to
                // checkAuthorizeUserLiveData.
                errorOccurred.value = true
                _loading.postValue(false)

                checkAuthorizeUserLiveData.postValue(true)
            }

        }

    }

    // The use case receives both the request and the callback, and it decides when the callback
    // runs.
    commonUseCase.validateUpgradeUserRequest(
        ksValidateUpgradeUserRequest,
        validateUpgradeUserResponse
    )
}
