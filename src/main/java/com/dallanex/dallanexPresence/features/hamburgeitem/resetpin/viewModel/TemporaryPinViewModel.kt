/*
 * Drives the temporary-PIN screen: it checks a PIN the user typed and asks the server for a new
 * temporary PIN, both through CommonUseCase. Each call runs inside uiScope and switches to the IO
 * dispatcher, then turns the returned ResultWrapper into LiveData updates. These cover loading and
 * no-internet flags, message pairs (shown flag, text), one-shot result events, a re-authorization
 * flag when the token status is Invalid, and a deactivated-account popup. A PIN the server accepts
 * is also saved under the preference key "tempPin". refreshValues hides both error messages before
 * a new attempt.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.datastore.preferences.core.stringPreferencesKey

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.ValidateTempPinRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ForgotPinResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.ValidateTempPinResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TemporaryPinViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Used as the log tag by forgotPin and the request builders; validateTempPinResponse logs
     * under its own literal tags.
     */
    private val TAG = "TemporaryPinViewModel"
    /**
     * Public and mutable so the screen can write to it; within this class it is only ever posted
     * false, once in each response branch.
     */
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _isSetPin = MutableLiveData(false)
    private val _isStartOver = MutableLiveData(false)
    private val _isWrongPinEnter = MutableLiveData(false)

    val _isCorrectPin = MutableLiveData(false)

    val _actionPin = MutableLiveData(false)
    /**
     * Each pair is (visible, text). This one carries the forgot-PIN success text, _errorMessagePin
     * carries validation errors and _errorMessagePin1 carries forgot-PIN errors.
     */
    val _errorSuccessPin = MutableLiveData<Pair<Boolean, String>>()
    val errorSuccessPin: LiveData<Pair<Boolean, String>> = _errorSuccessPin

    val _errorMessagePin = MutableLiveData<Pair<Boolean, String>>()
    val errorMessagePin: LiveData<Pair<Boolean, String>> = _errorMessagePin

    val _errorMessagePin1 = MutableLiveData<Pair<Boolean, String>>()
    val errorMessagePin1: LiveData<Pair<Boolean, String>> = _errorMessagePin1

    val isStartOver: LiveData<Boolean> = _isStartOver

    /**
     * Receives the raw validation result only on an accepted PIN or a GenericError; network errors
     * and rejected PINs are not forwarded here.
     */
    val ksValidateTempPinLiveData: SingleLiveEvent<ResultWrapper<ValidateTempPinResponse>> =
        SingleLiveEvent()

    /**
     * Receives the raw forgot-PIN result only when isSuccess is true or on a GenericError.
     */
    val forgotTempPinLiveData2: SingleLiveEvent<ResultWrapper<ForgotPinResponse>> =
        SingleLiveEvent()
    /**
     * Posted true by either call when the response's tokenStatus equals TokenStatus.Invalid.name;
     * observers read it through checkAuthorizeUserLiveData().
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    /**
     * Starts as ("", false) so the popup stays hidden until a response carries the exact
     * deactivation text.
     */
    val showDeactivatedPopup: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData(Pair("", false))

    /** Validate Temp Pin */
    fun validateTempPinResponse(tempPin: String) {
        uiScope.launch {
            // The network call and the preference write run on the IO dispatcher, so every
            // LiveData update below uses postValue rather than setting the value directly.
            withContext(ioDispatcher) {
                when (val response = commonUseCase.validateTempPin(validateTempPinRequest(tempPin))) {
                    is ResultWrapper.GenericError -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        // Only error code 9010 shows its description inline; any other code, or a
                        // null error, is just logged and forwarded. Example: code 9010 with
                        // description "D" posts errorMessagePin = (true, "D").
                        if (response.error?.code == 9010){
                            _errorMessagePin1.postValue(Pair(false, ""))
                            _errorMessagePin.postValue(Pair(true, response.error.description))
                            _errorSuccessPin.postValue(Pair(false, ""))
                        }
                        DallanexLogger.e("ValidateTempPin", "ValidateTempPinApiResponse : Generic Error")
                        ksValidateTempPinLiveData.postValue(ResultWrapper.GenericError(response.error))
                    }

                    is ResultWrapper.NetworkError -> {
                        _loading.postValue(false)
                        // No message pair is touched here, so the earlier message state stays on
                        // screen alongside the no-internet state.
                        noInternetLiveData.postValue(true)
                        DallanexLogger.i("ValidateTempPin", "ValidateTempPinApiResponse : Network Error")
                    }

                    is ResultWrapper.Success -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        // A Success wrapper can still hold a rejected PIN, so isSuccess decides
                        // the outcome.
                        if (response.value.isSuccess) {
                            ksValidateTempPinLiveData.postValue(response)
                            _isCorrectPin.postValue(true)

                            // The PIN is saved only after the server accepts it, under the key
                            // "tempPin".
                            setValue(
                                commonUseCase.appContext,
                                stringPreferencesKey("tempPin"), tempPin
                            )
                            DallanexLogger.i("ValidateTempPin", "ValidateTempPinApiResponse : Success")
                        } else {

                            DallanexLogger.e("ValidateTempPin", "ValidateTempPinApiResponse : Error")
                            // An invalid token wins over the message checks, so no inline error is
                            // shown in that case.
                            if (response.value.tokenStatus == TokenStatus.Invalid.name) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else {
                                // Exact full-string equality; any change in the server wording
                                // sends the message to the inline error path instead.
                                if (response.value.message.isNotEmpty() && response.value.message
                                    == "Your account is no longer active, please contact your authorizer for more information."
                                ) {
                                    showDeactivatedPopup.postValue(
                                        Pair(
                                            response.value.message,
                                            true
                                        )
                                    )
                                } else {
                                    // Hides the forgot-PIN error and success text so only the
                                    // validation error is visible.
                                    _errorMessagePin1.postValue(Pair(false, ""))
                                    _errorMessagePin.postValue(Pair(true, response.value.message))
                                    _errorSuccessPin.postValue(Pair(false, ""))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun forgotPin() {
        uiScope.launch {
            withContext(ioDispatcher) {

                when (val response = commonUseCase.forgotPin(forgotPinRequest())) {
                    is ResultWrapper.Success -> {
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        if (response.value.isSuccess) {
                            DallanexLogger.i("ForgetPin Api", "ForgetPinApiResponse : Success")
                            DallanexLogger.v(
                                "ForgetPin Api Message",
                                response.value.message
                            )
                            // This is a substring check: a message containing this phrase is
                            // replaced by a fixed success text, and any other message is shown as
                            // the server sent it.
                            if (response.value.message.contains(
                                    "Pin has been sent to you on your registered email id."
                                )) {
                                _errorSuccessPin.postValue(
                                    Pair(true, "New temporary PIN generated successfully.")
                                )
                            } else {
                                _errorSuccessPin.postValue(Pair(true, response.value.message))
                            }
                            forgotTempPinLiveData2.postValue(response)
                            // The same correct-PIN flag used by validation is also raised after a
                            // new PIN is generated.
                            _isCorrectPin.postValue(true)
                            // Both error messages are hidden so the success text is the only
                            // message shown.
                            _errorMessagePin1.postValue(Pair(false, ""))
                            _errorMessagePin.postValue(Pair(false, ""))
                        } else {
                            // Invalid token raises the re-authorization flag, and the exact
                            // deactivation text raises the popup; otherwise nothing extra happens
                            // here.
                            if (response.value.tokenStatus == TokenStatus.Invalid.name) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else {
                                if (response.value.message.isNotEmpty() && response.value.message
                                    == "Your account is no longer active, please contact your authorizer for more information."
                                ) {
                                    showDeactivatedPopup.postValue(
                                        Pair(
                                            response.value.message,
                                            true
                                        )
                                    )
                                }
                            }
                            // Whichever branch ran above, the server message is then shown as the
                            // forgot-PIN error.
                            DallanexLogger.i(TAG, "ForgetPinApiResponse : Error")
                            _errorMessagePin1.postValue(Pair(false, ""))
                            _errorMessagePin1.postValue(
                                Pair(
                                    true,
                                    response.value.message
                                )
                            )
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        DallanexLogger.i(TAG, "ForgetPinApiResponse : Generic Error")
                        // As in validation, only error code 9010 puts its description into the
                        // forgot-PIN error message.
                        if (response.error?.code == 9010){
                            _errorMessagePin1.postValue(Pair(false, ""))
                            _errorMessagePin1.postValue(Pair(true, response.error.description))
                        }
                        forgotTempPinLiveData2.postValue(ResultWrapper.GenericError(response.error))
                    }

                    is ResultWrapper.NetworkError -> {
                        // Only the no-internet and loading flags change; every message keeps its
                        // previous value.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        DallanexLogger.i(TAG, "ForgetPinApiResponse : Network Error")
                    }
                }
            }
        }
    }

    /**set forgot pin request*/
    private fun forgotPinRequest(): ForgotPinRequest {
        // The email and user type come from stored preferences, not from the screen, so forgotPin
        // takes no arguments.
        val mEmailId = KSAppPreference.getEmailId()
        val mUserType = KSAppPreference.getUserType()
        // The user type is passed through toInt() to build the request.
        val mRequest = ForgotPinRequest(mEmailId, mUserType.toInt())
        DallanexLogger.i(TAG, "ForgetPinApiRequest : Initiated")
        return mRequest
    }

    /**set validate temp pin request*/
    private fun validateTempPinRequest(temporaryPin: String): ValidateTempPinRequest {
        DallanexLogger.i(TAG, "ValidateTempPinApiRequest : Initiated")
        return ValidateTempPinRequest(temporaryPin)
    }

    /**
     * A read-only view of the mutable property of the same name; Kotlin allows a property and a
     * function to share a name.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Only the two error messages are reset; the success message, the popup and the other flags
     * keep their values.
     */
    fun refreshValues() {
        _errorMessagePin.postValue(Pair(false, ""))
        _errorMessagePin1.postValue(Pair(false, ""))
    }
}
