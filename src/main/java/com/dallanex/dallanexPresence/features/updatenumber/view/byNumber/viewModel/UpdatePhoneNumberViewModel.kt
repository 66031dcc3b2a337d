/*
 * Runs a two-step phone number change: invokeApiSendOtp asks CommonUseCase to send a code to the
 * number and country code, then invokeApiVerifyOtp checks the entered PIN. Both calls run on the
 * IO dispatcher and report through LiveData and Compose state that the screen observes: loading,
 * error, messages, session and deactivation signals, and the step flags. A successful verify
 * writes the number, the country code and several flags to preferences through setValue and
 * KSAppPreference. The shared count tracks wrong-code attempts; at zero, isCountCompleted locks
 * input and startTime's timer later unlocks it.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel

import android.content.Context
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.dallanex.dallanexPresence.repository.network.api.request.SendOtpRequest
import com.dallanex.dallanexPresence.repository.network.api.request.VerifyOtpRequest
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountryResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getCountryData
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class UpdatePhoneNumberViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    val TAG = "UpdateNumberViewModel"

    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val _actionPhoneState = MutableLiveData(false)
    val _actionPinState = MutableLiveData(false)

    private val _isPinMatch = MutableLiveData(false)
    val isPinMatch: LiveData<Boolean> = _isPinMatch

    val _isFirstStepCompleted = MutableLiveData(false)
    val _isSecondStepCompleted = MutableLiveData(false)

    val _actionTempPin = MutableLiveData(false)

    private val _isValidUser = MutableLiveData(false)
    val isValidUser: LiveData<Boolean> = _isValidUser

    internal val _responseMessage = MutableLiveData("")
    val responseMessage: LiveData<String> = _responseMessage

    internal val _updatedNumber = MutableLiveData("")
    internal val _updatedCountryCode = MutableLiveData("")
    val updatedNumber: LiveData<String> = _updatedNumber
    val updatedCountryCode: LiveData<String> = _updatedCountryCode

    internal val _isSuccess = MutableLiveData(false)
    val isSuccess: LiveData<Boolean> = _isSuccess

    /**
     * Compose state set true on failed responses, generic errors and, during verify, network
     * errors; a successful send or verify sets it back to false.
     */
    val isError = mutableStateOf(false)
    /**
     * True while input is locked after every attempt is used; only the verify flow sets it and
     * only the timer in startTime clears it.
     */
    val isCountCompleted = mutableStateOf(false)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Wrong-code attempts left. Only an invalid-code reply lowers it and only the timer resets it,
     * so it carries across repeated verify calls: from 3, three wrong codes show 2, 1 and then 0
     * attempts remaining.
     */
    var count = 3
    /**
     * Posted true when a reply's tokenStatus equals TokenStatus.Invalid.name, in either the send
     * or the verify flow.
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    fun checkAuthorizeUserLiveData() : LiveData<Boolean> = checkAuthorizeUserLiveData

    /**
     * Holds the server message and whether to show it; it is posted only when the reply carries
     * the exact deactivation text.
     */
    val showDeactivatedPopup: MutableLiveData<Pair<String, Boolean>> = MutableLiveData(Pair("", false))

    /**
     * Posts loading, sends the request built by sendOtpRequest and turns the ResultWrapper into UI
     * state; every branch clears loading.
     */
    fun invokeApiSendOtp(phoneNumber: MutableState<String>, countryCode: String, isResendPin: Boolean) {
        uiScope.launch {
            withContext(ioDispatcher) {
                _loading.postValue(true)
                when (val response = commonUseCase.sendOtp(sendOtpRequest(phoneNumber, countryCode, isResendPin))) {
                    is ResultWrapper.Success -> {
                        val it = response.value
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        // On success the message is posted and _isFirstStepCompleted lets the
                        // screen move on to entering the code.
                        if (it.isSuccess) {
                            DallanexLogger.i(TAG, "SendOtpApiResponse : Success")
                            _isSuccess.postValue(it.isSuccess)
                            isError.value = !it.isSuccess
                            _responseMessage.postValue(it.message)
                            _isFirstStepCompleted.postValue(true)
                        } else {
                            // An invalid token wins over any message text, so neither a popup nor
                            // an error message is shown in that case.
                            if (it.tokenStatus == TokenStatus.Invalid.name) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else {
                                // The match is exact, so any change to the server's wording lands
                                // in the generic error branch instead.
                                if (it.message.isNotEmpty() && it.message == "Your account is no longer active, please contact your authorizer for more information.") {
                                    showDeactivatedPopup.postValue(Pair(it.message, true))
                                }
                                    else if (it.message.isNotEmpty() && it.message == "The number you entered is already registered with us. Please enter a new number.") {
                                    _responseMessage.postValue(it.message)
                                    isError.value = true
                                }else {
                                    _responseMessage.postValue(it.message)
                                    isError.value = true
                                }
                            }
                        }

                        DallanexLogger.i(TAG, "SendOtpApiResponse : Error")
                    }
                    is ResultWrapper.GenericError -> {
                        // No response message is posted here, so the screen has only isError to
                        // show.
                        noInternetLiveData.postValue(false)
                        isError.value = true
                        _loading.postValue(false)
                        DallanexLogger.e(TAG, "SendOtpApiResponse : Generic Error")
                    }
                    is ResultWrapper.NetworkError -> {
                        // Unlike the verify flow, a network error here sets only the no-internet
                        // flag and leaves isError unchanged.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        DallanexLogger.i(TAG, "SendOtpApiResponse : Network Error")
                    }
                }
            }
        }
    }

    /**
     * Posts loading, sends the request built by verifyOtpRequest and handles the reply.
     * countryCode is not sent in the request; it is only stored after a success.
     */
    fun invokeApiVerifyOtp(context:Context,pin: String, phoneNumber: MutableState<String>, countryCode: String,countryId: Int) {
        uiScope.launch {
            withContext(ioDispatcher) {
                _loading.postValue(true)
                when (val response = commonUseCase.verifyOtp(verifyOtpRequest(context, pin, countryId,phoneNumber))) {
                    is ResultWrapper.Success -> {
                        val it = response.value
                        // The reply is handled in a new coroutine on uiScope, so the isError
                        // assignment after this launch can run before the block below.
                        uiScope.launch {
                            _loading.postValue(false)
                            noInternetLiveData.postValue(false)
                            if (it.isSuccess) {
                                _isSecondStepCompleted.postValue(true)
                                // On success the number is trimmed before it is stored, while the
                                // values posted to _updatedNumber keep the untrimmed text.
                                commonUseCase.appContext.setValue(
                                    booleanPreferencesKey("isNumberVerified"),
                                    true
                                )
                                commonUseCase.appContext.setValue(
                                    stringPreferencesKey("mobileNumber"),
                                    phoneNumber.value.trim()
                                )
                                commonUseCase.appContext.setValue(
                                    stringPreferencesKey("countryCode"),
                                    countryCode
                                )
                                // The numeric country id goes to KSAppPreference, separate from
                                // the DataStore keys above.
                                KSAppPreference.setCountryID(countryId)
                                _updatedNumber.postValue(phoneNumber.value)
                                _updatedCountryCode.postValue(countryCode)
                                // GlobalScope is not tied to the ViewModel, so these two writes
                                // continue even after the ViewModel is cleared.
                                GlobalScope.launch {
                                    commonUseCase.appContext.setValue(
                                        booleanPreferencesKey("PhoneNumberVerified"),
                                        true
                                    )
                                    commonUseCase.appContext.setValue(
                                        booleanPreferencesKey("allPermissionAllowed"),
                                        true
                                    )
                                }
                                DallanexLogger.i(TAG, "VerifyOtpApiResponse : Success")
                            } else {
                                if (it.tokenStatus == TokenStatus.Invalid.name) {
                                    checkAuthorizeUserLiveData.postValue(true)
                                } else {
                                    if (it.message.isNotEmpty() && it.message == "Your account is no longer active, please contact your authorizer for more information.") {
                                        showDeactivatedPopup.postValue(Pair(it.message, true))
                                    }else{
                                        // The reply is checked with contains against the localized
                                        // string resources, so matching depends on the device
                                        // language and the server's wording.
                                        if (it.message.contains(context.getString(R.string.InvalidOtp))) {
                                            // Each matching reply lowers count by one: from 2, a
                                            // wrong code posts "Incorrect Code. ( 1 attempts
                                            // remaining)".
                                            count -= 1
                                            _responseMessage.postValue("Incorrect Code. ( $count attempts remaining)")
                                        }else if (it.message.contains(context.getString(R.string.otp_expired))) {
                                            // An expired-code reply shows the app's own
                                            // code_expired text instead of the server message and
                                            // does not use up an attempt.
                                            _responseMessage.postValue(context.getString(R.string.code_expired))
                                        }else {
                                            _responseMessage.postValue(it.message)
                                        }
                                    }

                                }
                            }
                            // All attempts used up: lock input until the timer runs out
                            if (count == 0){
                                // The lock is only checked here, after a Success reply, so it
                                // starts only when the attempt that reaches zero comes back.
                                isCountCompleted.value = true
                                startTime()
                            }
                            DallanexLogger.i(TAG, "VerifyOtpApiResponse : Error")
                        }
                        // Runs on the IO coroutine without waiting for the launched block, and
                        // only for Success replies.
                        isError.value = !it.isSuccess
                    }
                    is ResultWrapper.GenericError -> {
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        isError.value = true
                        DallanexLogger.e(TAG, "VerifyOtpApiResponse : Generic Error")
                    }
                    is ResultWrapper.NetworkError -> {
                        // Unlike the send flow, a network error during verify also sets isError.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        isError.value = true
                        DallanexLogger.i(TAG, "VerifyOtpApiResponse : Network Error")
                    }
                }
            }
        }
    }

    /**
     * Cancels any timer that is running first, so only one countdown ever controls the lock and
     * the reset of count.
     */
    fun startTime() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        // Counts down 241000 ms in 1000 ms steps; onTick does nothing, so only onFinish matters.
        countDownTimer = object : CountDownTimer(241000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Unlocks input and restores the allowed attempts.
                isCountCompleted.value = false
                count = 3
            }
        }.start()
    }

    /**
     * Builds the verify request from the carrier name, the current phone text, the PIN and the
     * country id, and logs that it started.
     */
    internal fun verifyOtpRequest(context:Context,pin: String,countryId: Int,phoneNumber: MutableState<String>): VerifyOtpRequest {
        val carrierName = getCarrierName(context)
        val request = VerifyOtpRequest(carrierName, phoneNumber.value, pin,countryId)
        DallanexLogger.i(TAG, "VerifyOtpApiRequest : Initiated")
        return request
    }

    /**
     * Reads phoneNumber.value at call time, so the request carries whatever the field holds at
     * that moment.
     */
    internal fun sendOtpRequest(phoneNumber: MutableState<String>,countryCode: String,isResendPin: Boolean): SendOtpRequest{
        val request =  SendOtpRequest(countryCode, phoneNumber.value,isResendPin)
        DallanexLogger.i(TAG, "SendOtpApiRequest : Initiated")
        return request
    }

    /**
     * Returns an empty string when the telephony service is missing or the cast fails, so the
     * request always has a carrier value.
     */
    fun getCarrierName(contxt: Context): String {
        val manager = contxt.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkOperatorName ?: ""
    }

    /**
     * Parses the JSON string from getCountryData with Gson into CountryResponse and returns its
     * list of countries.
     */
    fun getInitialCountry(): List<CountriesList> {
        val jsonData = getCountryData()
        val countryResponse = Gson().fromJson(jsonData, CountryResponse::class.java)
        return countryResponse.countriesList
    }

}
