/*
 * Drives phone-number verification by a texted code. On creation it asks the server to send a code
 * to the country code and mobile number stored in preferences, then checks the pin the user enters
 * against the server. Each ResultWrapper branch sets loading, error, message and success values in
 * LiveData and Compose state, which the screen observes. A reply saying the code is invalid lowers
 * count from 3, and at 0 a lockout flag is set until a countdown timer clears it. A successful
 * check stores two boolean preferences, and a token status of Invalid raises
 * checkAuthorizeUserLiveData.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel

import android.content.Context
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.*
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.SendOtpRequest
import com.dallanex.dallanexPresence.repository.network.api.request.VerifyOtpRequest
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class UpdateNumberuByTextViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Read by onCreate as the resend flag of the first send request; only this class can assign
     * it.
     */
    var isResendPin = false
        private set
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isPinMatch: MutableLiveData<Boolean> = MutableLiveData(false)
    val isPinMatch: LiveData<Boolean> get() = _isPinMatch

    private val _isCorrectPin = MutableLiveData(false)
    val isCorrectPin: LiveData<Boolean> get() = _isCorrectPin
    /**
     * Posted true only after a successful pin check; it is public and mutable, so the screen may
     * also write it.
     */
    val _isFirstStepCompleted: MutableLiveData<Boolean> = MutableLiveData(false)
    val _actionTempPin: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isValidUser: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidUser: LiveData<Boolean> get() = _isValidUser
    /**
     * Compose state that is true while the attempt lockout is active: set when count reaches 0 and
     * cleared by the timer's onFinish.
     */
    val isCountCompleted = mutableStateOf(false)
    private var TAG = "UpdateNumberViewModel"
    private var countDownTimer: CountDownTimer? = null
    /**
     * Attempts remaining, starting at 3; only an invalid-code reply lowers it, and the timer's
     * onFinish resets it to 3.
     */
    var count: Int = 3

    private val _responseMessage = MutableLiveData("")
    val responseMessage: LiveData<String> get() = _responseMessage
    private val _responseMessage1 = MutableLiveData("")
    val responseMessage1: LiveData<String> get() = _responseMessage1
    private val _isSuccess = MutableLiveData(false)
    val isSuccess: LiveData<Boolean> get() = _isSuccess
    val isError = mutableStateOf(false)
    val isError1 = mutableStateOf(false)

    var checkAuthorizeUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the message to show and whether to show it; it starts as an empty message with the
     * flag false.
     */
    val showDeactivatedPopup: MutableLiveData<Pair<String, Boolean>> = MutableLiveData(Pair("", false))

    /**
     * Sends the first code as soon as the lifecycle owner is created, so the user does not need to
     * ask for one.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        invokeApiSendOtp(false, isResendPin)
    }

    fun invokeApiSendOtp(isFromResendCode: Boolean, isResendPin: Boolean) {
        uiScope.launch {
            withContext(ioDispatcher) {
                loading.postValue(true)
                // The country code and number are read from the preference keys "countryCode" and
                // "mobileNumber" on the IO dispatcher, and either may be null.
                when (val response = commonUseCase.sendOtp(
                    sendOtpRequest(
                        isResendPin,
                        cCode = getValue(
                            commonUseCase.appContext,
                            stringPreferencesKey("countryCode")
                        ),
                        mobileNumber = getValue(
                            commonUseCase.appContext,
                            stringPreferencesKey("mobileNumber")
                        )
                    )
                )) {
                    is ResultWrapper.Success -> {
                        loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        DallanexLogger.i(TAG, "SendOtpApiResponse : Success")
                        if (response.value.isSuccess) {
                            // For a resend, a successful first request sends a second one with the
                            // resend flag true and isFromResendCode false; that second reply then
                            // sets the success flag and message.
                            if (isFromResendCode) {
                                invokeApiSendOtp(false, true)
                            } else {
                                _isSuccess.postValue(response.value.isSuccess)
                                isError.value = !response.value.isSuccess
                                _responseMessage.postValue(response.value.message)
                            }
                        } else if (response.value.tokenStatus == TokenStatus.Invalid.name) {
                            checkAuthorizeUserLiveData.postValue(true)
                        } else {
                            _responseMessage.postValue(response.value.message)
                            _isSuccess.postValue(response.value.isSuccess)
                            isError.value = true

                        }
                    }

                    is ResultWrapper.GenericError -> {
                        noInternetLiveData.postValue(false)
                        isError.value = true
                        loading.postValue(false)
                        DallanexLogger.i(TAG, "SendOtpApiResponse : Generic Error")
                    }

                    is ResultWrapper.NetworkError -> {
                        loading.postValue(false)
                        noInternetLiveData.postValue(true)
                        DallanexLogger.i(TAG, "SendOtpApiResponse : Network error")
                    }

                }
            }

        }
    }

    fun invokeApiVerifyOtp(context: Context, pin: String, countryId: Int) {
        uiScope.launch {
            withContext(ioDispatcher) {
                loading.postValue(true)
                when (val response = commonUseCase.verifyOtp(
                    verifyOtpRequest(
                        context,
                        pin,
                        countryId,
                        getValue(context, stringPreferencesKey("mobileNumber"))
                    )
                )) {
                    is ResultWrapper.Success -> {
                        // The Success handling is launched separately on uiScope, so the isError
                        // assignment below runs without waiting for it.
                        uiScope.launch {
                            loading.postValue(false)
                            noInternetLiveData.postValue(false)
                            if (response.value.isSuccess){
                                _isFirstStepCompleted.postValue(true)
                                // GlobalScope is not cancelled with this view model, so both
                                // preference writes run in order even if the screen is closed.
                                GlobalScope.launch {
                                    setValue(
                                        commonUseCase.appContext,
                                        booleanPreferencesKey("PhoneNumberVerified"),
                                        true
                                    )
                                    setValue(
                                        commonUseCase.appContext,
                                        booleanPreferencesKey("allPermissionAllowed"),
                                        true
                                    )
                                }
                                DallanexLogger.i(TAG, "VerifyOtpApiResponse : Success")
                            }else {
                                // Only the invalid-code reply uses up an attempt. Example: count 3
                                // becomes 2 and the message reads "( 2 attempts remaining)"; the
                                // third such reply makes it 0. Expired or other failures keep
                                // count as it is.
                                if (response.value.message.contains(context.getString(R.string.InvalidOtp))) {
                                    count -= 1
                                    _responseMessage.postValue("Incorrect Code. ( $count attempts remaining)")
                                } else if (response.value.message.contains(context.getString(R.string.otp_expired))) {
                                    _responseMessage.postValue(context.getString(R.string.code_expired))
                                } else {
                                    _responseMessage.postValue(response.value.message)
                                }
                                // No attempts left: block entry until the cooldown timer finishes
                                if (count == 0) {
                                    isCountCompleted.value = true
                                    startTime()
                                }
                                // An invalid token takes precedence; otherwise the deactivated
                                // popup is posted only when the message is exactly this sentence.
                                if (response.value.tokenStatus == TokenStatus.Invalid.name) {
                                    checkAuthorizeUserLiveData.postValue(true)
                                } else if(response.value.message.isNotEmpty() &&
                                    response.value.message=="Your account is no longer active, please contact your authorizer for more information."){
                                    showDeactivatedPopup.postValue(Pair(response.value.message,true))
                                }
                                DallanexLogger.i(TAG, "VerifyOtpApiResponse : Error")
                            }
                        }
                        // Runs in the IO context right after the launch above, setting the error
                        // state to the opposite of the server's isSuccess.
                        isError.value = !response.value.isSuccess
                    }
                    is ResultWrapper.GenericError -> {
                        noInternetLiveData.postValue(false)
                        loading.postValue(false)
                        isError.value = true
                        DallanexLogger.e(TAG, "VerifyOtpApiResponse : Generic Error")
                    }
                    is ResultWrapper.NetworkError -> {
                        noInternetLiveData.postValue(true)
                        loading.postValue(false)
                        isError.value = true
                        DallanexLogger.i(TAG, "VerifyOtpApiResponse : Network Error")
                    }
                }
            }
        }
    }

    /**
     * Cancelling any earlier timer first ensures only one countdown runs and that each lockout
     * lasts the full 241000 ms.
     */
    fun startTime() {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(241000, 1000) {
            // Ticks every 1000 ms, but nothing is done per tick; only the finish matters.
            override fun onTick(millisUntilFinished: Long) {
            }

            // Ending the lockout gives the user 3 attempts again and turns off the lockout state.
            override fun onFinish() {
                count = 3
                isCountCompleted.value = false
            }
        }.start()

    }

    /**
     * Builds the verify request with the device's carrier name, the pin, the country id and the
     * trimmed number. A null number stays null.
     */
    private fun verifyOtpRequest(
        contxt: Context,
        pin: String,
        countryId: Int,
        mobileNumber: String?
    ): VerifyOtpRequest {
        val model = VerifyOtpRequest(
            mobileCarrier = getCarrierName(contxt),
            mobileNumber = mobileNumber?.trim(),
            pin = pin,
            countryId = countryId
        )
        DallanexLogger.i(TAG, "VerifyOtpApiRequest : Initiated")
        return model
    }

    /**
     * The resend flag tells the server whether this is a repeat send; the number is trimmed and a
     * null one stays null.
     */
    private fun sendOtpRequest(isResendPin: Boolean, cCode: String?, mobileNumber: String?): SendOtpRequest {
        val model = SendOtpRequest(
            dialingCode = cCode,
            mobileNumber = mobileNumber?.trim(),
            resendOtpFlag = isResendPin
        )
        DallanexLogger.i(TAG, "SendOtpApiRequest : Initiated")

        return model
    }

    fun getCarrierName(contxt: Context): String {
        // The safe cast returns an empty string when the telephony service is not available or the
        // operator name is null.
        val manager = contxt.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val carrierName = manager?.networkOperatorName
        return carrierName ?: ""
    }

    /**
     * Exposes the same object as the property of the same name, typed as read-only LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Gives 0.5 alpha for a disabled control and 1 otherwise.
     */
    fun setAlpha(disabledState: Boolean): Float {
        return if (disabledState) {
            0.5f
        } else {
            1f
        }
    }
}
