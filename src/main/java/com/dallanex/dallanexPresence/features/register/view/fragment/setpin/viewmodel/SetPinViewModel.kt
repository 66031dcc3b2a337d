/*
 * Validates a new app PIN and its confirmation locally, then sends the confirmed PIN to the server
 * and reports the outcome through LiveData and one-shot events. The caller runs savePin first and,
 * when its callback receives true, calls setAppPinResponse with the confirmed PIN. The loading
 * flag set in savePin stays on in that case and is switched off once the server result is handled.
 * On success the PIN is also stored locally and isPinSet is marked true, while failures are routed
 * to the token, deactivation, no-internet or generic-error observers.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.SetAppPinRequest
import com.dallanex.dallanexPresence.repository.network.api.response.model.SetAppPinResponse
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
class SetPinViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val TAG: String = "SetPinViewModel"

    /**
     * One-shot event carrying the server result; only accepted responses and generic errors are
     * posted here, while rejected responses and network errors are not.
     */
    internal val ksSetAppPinLiveData: SingleLiveEvent<ResultWrapper<SetAppPinResponse>> = SingleLiveEvent()
    private val _isPinMatch = MutableLiveData(false)
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val loading: LiveData<Boolean> = _loading
    val isPinMatch: LiveData<Boolean> = _isPinMatch


    /**
     * Neither flag is written anywhere in this class; both start as false and are reachable
     * through the getters below.
     */
    internal val _actionTempPin = MutableLiveData(false)
    internal val _actionConfirmPin = MutableLiveData(false)

    private val isPinSave: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun get_actionTempPin(): MutableLiveData<Boolean> {
        return _actionTempPin
    }

    fun get_actionConfirmPin(): MutableLiveData<Boolean> {
        return _actionConfirmPin
    }

    fun isPinSave(): SingleLiveEvent<Boolean> {
        return isPinSave
    }

    fun getKsSetAppPinLiveData(): SingleLiveEvent<ResultWrapper<SetAppPinResponse>> {
        return ksSetAppPinLiveData
    }


    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    /**
     * Pairs the message to display with whether the deactivation popup should appear; it starts as
     * an empty message with false.
     */
    internal val showDeactivatedPopup = MutableLiveData(Pair("", false))

    fun getShowDeactivatedPopup(): MutableLiveData<Pair<String, Boolean>> {
        return showDeactivatedPopup
    }

    /**
     * Checks run in order: both PINs must be non-empty, then each 4 to 6 characters long, then
     * equal. For example "123" fails on length, while "1234" and "1243" pass the length check but
     * differ, so isPinMatch becomes true and the callback gets false. Only a match returns true,
     * and in that case loading is left true.
     */
    fun savePin(
        customPin: String?,
        confirmPin: String?,
        onResponse: (Boolean) -> Unit

    ) {
        _loading.postValue(true)
        if (customPin.isNullOrEmpty() || confirmPin.isNullOrEmpty()) {
            _loading.postValue(false)
            onResponse(false)
        } else if (customPin.length < 4 || confirmPin.length < 4 ||
            customPin.length > 6 || confirmPin.length > 6
        ) {
            _loading.postValue(false)
            onResponse(false)
        } else if (customPin != confirmPin) {
            _isPinMatch.postValue(true)
            _loading.postValue(false)
            onResponse(false)
        } else {
            onResponse(true)
        }
    }

    /**
     * The request runs on the IO dispatcher inside uiScope, so every result is published with
     * postValue.
     */
    fun setAppPinResponse(confirmPin: String) {
        uiScope.launch {
            withContext(ioDispatcher) {
                val result: ResultWrapper<SetAppPinResponse> = commonUseCase.setAppPin(setAppPinRequest(confirmPin))
                // The request body carries the PIN, so it is not written to the log
                DallanexLogger.i(TAG, "SetAppPinApiRequest : Initiated")
                when (result) {
                    is ResultWrapper.Success -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        if (result.value.isSuccess) {
                            DallanexLogger.i(TAG, "SetAppPinApiResponse : Success : $result")
                            ksSetAppPinLiveData.postValue(result)
                            // The PIN is saved locally and isPinSet is flagged only after the
                            // server accepted it, so a rejected request leaves the stored PIN
                            // unchanged.
                            KSAppPreference.setPin(confirmPin)
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey("isPinSet"), true
                            )

                            isPinSave().postValue(true)
                        } else if (!result.value.isSuccess) {
                            // An invalid token is checked first; the deactivation popup is shown
                            // only when the message equals this exact text, and any other failure
                            // message is only logged.
                            if (result.value.tokenStatus == TokenStatus.Invalid.name) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else if (result.value.message.isNotEmpty()) {
                                if (result.value.message == "Your account is no longer active, please contact your authorizer for more information.") {
                                    showDeactivatedPopup.postValue(Pair(result.value.message,true))
                                }
                            }
                            DallanexLogger.i(TAG, "SetAppPinApiResponse : Error")
                        }
                    }

                    is ResultWrapper.NetworkError -> {
                        _loading.postValue(false)
                        // noInternetLiveData is set to true only in this branch; the other two
                        // branches reset it to false.
                        noInternetLiveData.postValue(true)
                        DallanexLogger.i(TAG, "SetAppPinApiResponse : Network Error")
                    }

                    is ResultWrapper.GenericError -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        DallanexLogger.e(
                            TAG,
                            "SetAppPinApiResponse : Generic Error"
                        )
                        result.error?.code
                        // The error is rewrapped in a new GenericError so observers of
                        // ksSetAppPinLiveData receive it through the same event as successful
                        // results.
                        ksSetAppPinLiveData.postValue(ResultWrapper.GenericError(result.error))
                    }
                }
            }
        }
    }

    private fun setAppPinRequest(newPin: String): SetAppPinRequest {
        return SetAppPinRequest(newPin)

    }


    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    fun refreshValues() {
        // Clears the mismatch flag that savePin sets to true when the two PINs differ.
        _isPinMatch.postValue(false)
    }


}
