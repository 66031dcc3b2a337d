/*
 * Drives the screen where a user enters a temporary PIN and a chosen PIN to finish registration,
 * and where they can request a new temporary PIN. registerWithPin and regenerateTempPin each set a
 * loading flag and call CommonUseCase on the IO dispatcher, and the service callback then posts
 * the outcome to LiveData fields. A successful registration is also saved to preferences. The
 * remaining-attempts counter is lowered by wrong-PIN errors and set back to 3 when a new temporary
 * PIN is issued, so the two flows share that state.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel

import androidx.datastore.preferences.core.*
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserResponse
import com.dallanex.kastlesdk.services.api.model.response.KSValidateUserResponse
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PinVerificationViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val TAG: String = "PinVerificationViewModel"

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set to true when registration gets any error response and reset to false when either request
     * starts, despite its name.
     */
    val _isValidUser: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Attempts left for the temporary PIN; it starts at 3, drops by one on each 9011 error and
     * returns to 3 after a successful regenerate.
     */
    var remainingCount = MutableLiveData(3)
    private val _isStartOver = MutableLiveData(false)
    private val _isWrongpinEnter = MutableLiveData(false)

    /**
     * Pair of show flag and message text for the resend-success notice.
     */
    val _resendTempPinSuccess = MutableLiveData<Pair<Boolean, String>>()
    val resendTempPinSuccess: LiveData<Pair<Boolean, String>> = _resendTempPinSuccess


    val _actionPin = MutableLiveData(false)

    val _actionAuthPin = MutableLiveData(false)

    /**
     * Pair of show flag and message; the flag false with an empty text clears the message.
     */
    val _errorMessagePin = MutableLiveData<Pair<Boolean, String>>()
    val errorMessagePin: LiveData<Pair<Boolean, String>> = _errorMessagePin

    val _errorMessageApi = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageApi: LiveData<Pair<Boolean, String>> = _errorMessageApi

    val loading: LiveData<Boolean> = _loading
    /**
     * Exposed as MutableLiveData, so observers can also write it.
     */
    val wrongPinEnter: MutableLiveData<Boolean> = _isWrongpinEnter
    val isStartOver: LiveData<Boolean> = _isStartOver
    val isValidUser: LiveData<Boolean> = _isValidUser


    /**
     * SingleLiveEvent delivers the raw result once per post.
     */
    val ksRegisterWithPinLiveData: SingleLiveEvent<ResultWrapper<KSRegisterUserResponse>> = SingleLiveEvent()
    val regenerateTempPinLiveData: SingleLiveEvent<ResultWrapper<KSValidateUserResponse>> =
        SingleLiveEvent()

    fun registerWithPin(tempPin: String, authPin: String) {
        // Clears the previous error flag before the new request so an old result does not linger
        // while loading.
        _isValidUser.postValue(false)
        _loading.postValue(true)
        uiScope.launch {
            // The request runs on the IO dispatcher; the callback only uses postValue, which hands
            // each value to the main thread, so it works from any thread.
            withContext(ioDispatcher) {
                commonUseCase.registerUserWithPin(
                    createRegisterWithPinRequest(tempPin, authPin),
                    KSServiceCallback { response ->
                        _loading.postValue(false)
                        // The callback gets a general response, and a type other than
                        // KSRegisterUserResponse throws ClassCastException here.
                        val ksRegisterUserResponse = response as KSRegisterUserResponse
                        if (ksRegisterUserResponse.error == null) {
                            DallanexLogger.i(
                                TAG,
                                "RegisterUserWithPinResponse : Success"
                            )
                            // Both error channels are cleared so no earlier wrong-PIN or expiry
                            // message stays shown after success.
                            _errorMessagePin.postValue(Pair(false, ""))
                            _errorMessageApi.postValue(Pair(false, ""))
                            ksRegisterWithPinLiveData.postValue(ResultWrapper.Success(
                                ksRegisterUserResponse
                            ))
                            // The preference writes run in a new coroutine, so the LiveData
                            // success above is posted before the response JSON and the
                            // IsPinVerified flag are stored.
                            uiScope.launch {
                                commonUseCase.appContext
                                    .setValue(
                                        stringPreferencesKey("registerUserResponse"),
                                        Gson().toJson(ksRegisterUserResponse)
                                    )
                                commonUseCase.appContext
                                    .setValue(booleanPreferencesKey("IsPinVerified"), true)
                            }
                        } else {
                            DallanexLogger.i(
                                TAG,
                                "RegisterUserWithPinResponse : Error"
                            )
                            // Any error code marks the flag true before the code-specific handling
                            // below.
                            _isValidUser.postValue(true)
                            when (ksRegisterUserResponse.error.code) {
                                // wrong temporary PIN: count down the remaining attempts
                                9011 -> {
                                    _errorMessageApi.postValue(Pair(true, ""))
                                    _errorMessagePin.postValue(Pair(false, ""))
                                    // This check runs before the decrement, so wrongPinEnter fires
                                    // only when an error arrives after the count already reached
                                    // 0. With 1 left, an error posts 0 and no flag, and the next
                                    // error posts true and then -1.
                                    if ((remainingCount.value != null) && (remainingCount.value == 0)) {
                                        wrongPinEnter.postValue(true)
                                    }
                                    // Posts the current value minus one, for example 3 becomes 2.
                                    // postValue is applied later, so value read here is the last
                                    // applied count.
                                    remainingCount.postValue(
                                        (if ((remainingCount.value != null))
                                            remainingCount.value?.minus(1)
                                        else 0)!!
                                    )
                                }
                                // temporary PIN expired
                                9012 -> {
                                    // An expiry shows only the PIN message, read from string
                                    // resources, and leaves the attempt count as it is.
                                    _errorMessageApi.postValue(Pair(false, ""))
                                    _errorMessagePin.postValue(
                                        Pair(
                                            true,
                                            commonUseCase.appContext.getString(R.string.pin_expired_mssg)
                                        )
                                    )
                                }
                                else -> {
                                    // Other codes show the server's own error description as the
                                    // PIN message.
                                    _errorMessageApi.postValue(Pair(false, ""))
                                    _errorMessagePin.postValue(
                                        Pair(
                                            true,
                                            (response as KSRegisterUserResponse).getError().getDescription()
                                        )
                                    )
                                }
                            }
                            // Every error code ends with the GenericError result, after the UI
                            // flags have been posted.
                            ksRegisterWithPinLiveData.postValue(ResultWrapper.GenericError(
                                ksRegisterUserResponse.getError()
                            ))
                        }
                    })
            }
        }
    }


    /**
     * Asks the service for a new temporary PIN by sending again the validate-user request that an
     * earlier step saved as JSON in preferences.
     */
    fun regenerateTempPin() {
        _isValidUser.postValue(false)
        _loading.postValue(true)

        uiScope.launch {
            withContext(ioDispatcher) {
                // The stored JSON must exist; a null value makes the !! below throw inside the
                // coroutine.
                val validateUserRequest = commonUseCase.appContext.getValue(
                    stringPreferencesKey("validateUserRequest")
                )
                commonUseCase.validateUser(
                    createValidateUserRequest(validateUserRequest!!),
                    KSServiceCallback { response ->
                        _loading.postValue(false)
                        val ksValidateUserResponse = response as KSValidateUserResponse
                        if (ksValidateUserResponse.error == null) {
                            _errorMessagePin.postValue(Pair(false, ""))
                            _errorMessageApi.postValue(Pair(false, ""))

                            DallanexLogger.i(
                                TAG,
                                "RegenerateTempPinApiResponse : Success"
                            )
                            // The server's success text is replaced with a fixed message when it
                            // contains this sentence, and is shown as-is otherwise. A null data
                            // field throws here.
                            if (ksValidateUserResponse.data!!.successMessage.contains("Pin has been sent to you on your registered email id.")) {
                                _resendTempPinSuccess.postValue(Pair(true,"New temporary PIN generated successfully."))
                            } else {
                                _resendTempPinSuccess.postValue(
                                    Pair(
                                        true,
                                        ksValidateUserResponse.data!!.successMessage
                                    )
                                )
                            }
                            regenerateTempPinLiveData.postValue(ResultWrapper.Success(
                                ksValidateUserResponse
                            ))
                            // A new temporary PIN restores the full three attempts and clears both
                            // error messages again.
                            remainingCount.postValue(3)
                            _errorMessageApi.postValue(Pair(false, ""))
                            _errorMessagePin.postValue(Pair(false, ""))
                        } else {
                            DallanexLogger.e(
                                TAG,
                                "RegenerateTempPinApiResponse : Error" + ksValidateUserResponse.error.description
                            )
                            // Errors go to the PIN message with the server description, and the
                            // attempt count stays as it is.
                            _errorMessagePin.postValue(Pair(true, ksValidateUserResponse.error.description))
                            regenerateTempPinLiveData.postValue(ResultWrapper.GenericError(
                                ksValidateUserResponse.error
                            ))
                        }
                    })
            }
        }
    }

    /**
     * Only raises the start-over flag; observers decide what starting over does.
     */
    fun startOver() {
        _isStartOver.postValue(true)
    }

    /**
     * Parses the stored JSON back into a KSValidateUser with Gson and logs the raw JSON string.
     */
    private fun createValidateUserRequest(requestString: String): KSValidateUser {
        val ksValidateUser = Gson().fromJson(requestString, KSValidateUser::class.java)
        DallanexLogger.i(
            TAG, "RegenerateTempPinApiRequest: " +
                    "Initiated" + requestString
        )
        return ksValidateUser
    }


    /**
     * Builds the registration request from the two PINs plus the application name taken from
     * string resources. It does not check or change either PIN.
     */
    fun createRegisterWithPinRequest(
        tempPin: String,
        authPin: String
    ): KSRegisterUserWithPin {
        val ksRegisterUserWithPin = KSRegisterUserWithPin()
        ksRegisterUserWithPin.temporaryPin = tempPin
        ksRegisterUserWithPin.authPin = authPin
        ksRegisterUserWithPin.applicationName =
            commonUseCase.appContext.getString(R.string.Dallanex_Presence)
        DallanexLogger.i(
            TAG,
            "RegisterUserWithPinApiRequest : " +
                    "Initiated"
        )
        return ksRegisterUserWithPin
    }
}
