/*
 * Checks a new PIN against its confirmation entry, sends it to the server through CommonUseCase
 * and publishes the outcome through LiveData fields. savePin checks the input right away and
 * reports through a callback. setAppPinResponse runs the request on the IO dispatcher and maps
 * Success, GenericError and NetworkError results onto the loading, connectivity, toast, popup and
 * reauthorization observables. Only a successful server response stores the PIN locally and fires
 * isPinSave. refreshValues clears the mismatch flag so the screen can be retried.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel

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
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ConfirmPinViewModel @Inject constructor (private val commonUseCase: CommonUseCase, @IoDispatcher private val ioDispatcher: CoroutineDispatcher):BaseViewModel() {

    private val TAG = "ConfirmPinViewModel"

    /**
     * savePin sets this true at its start. savePin's failing paths clear it, and so does any
     * server result in setAppPinResponse.
     */
    private val _loading = MutableLiveData(false)

    /**
     * Becomes true only on a confirmation mismatch and stays true until refreshValues runs.
     */
    private val _isPinMatch = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading
    val isPinMatch : LiveData<Boolean>
    get() = _isPinMatch

    val _actionTempPin = MutableLiveData(false)
    val _actionConfirmPin = MutableLiveData(false)
    /**
     * Gets the Success wrapper only when the server reports isSuccess, and gets a rebuilt
     * GenericError on generic failures; network errors are never posted here.
     */
    val ksSetAppPinLiveData = SingleLiveEvent<ResultWrapper<SetAppPinResponse>>()
    private val isPinSave = SingleLiveEvent<Boolean>()
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    /**
     * Each Pair holds a message and a show flag, and starts as an empty message with false.
     */
    val showDeactivatedPopup = MutableLiveData(Pair("", false))
    val showToast = MutableLiveData(Pair("", false))

    /**
     * Calls onResponse once for every input. For example, "1234" with "1234" gives true, "123"
     * gives false from the length check, and "1234" with "12345" gives false and sets isPinMatch.
     * On a match, _loading stays true until setAppPinResponse clears it.
     */
    fun savePin( customPin: String, resetPin: String, onResponse: (isSuccess: Boolean?) -> Unit ) {

        _loading.postValue(true)

        if (customPin.isEmpty() || resetPin.isEmpty()) {
            _loading.postValue(false)
            onResponse(false)

        } else if ((customPin.length < 4 || resetPin.length < 4) || (customPin.length > 6 || resetPin.length > 6)) {
            _loading.postValue(false)
            onResponse(false)

        } else if (customPin == resetPin) {
            onResponse(true)
        }else{
            // A mismatch is the only invalid path that flags isPinMatch.
            _isPinMatch.postValue(true)
            _loading.postValue(false)
            onResponse(false)
        }


    }

    fun setAppPinResponse(newPin: String) {
        // The request runs on ioDispatcher, so each update uses postValue rather than setValue.
        uiScope.launch {
            withContext(ioDispatcher) {
                val ksSetPinApiResponse = commonUseCase.setAppPin(setAppPinRequest(newPin))

                if (ksSetPinApiResponse is ResultWrapper.Success) {

                    noInternetLiveData.postValue(false)
                    _loading.postValue(false)
                    if (ksSetPinApiResponse.value.isSuccess) {
                        DallanexLogger.i(TAG, "SetAppPinApiResponse : Success")
                        ksSetAppPinLiveData.postValue(ksSetPinApiResponse)
                        // The PIN is saved on the device only after the server confirms the
                        // change.
                        KSAppPreference.setPin(newPin)
                        isPinSave().postValue(true)


                    } else {
                        DallanexLogger.i(TAG, "SetAppPinApiResponse : Error")

                        // The token status is compared as a string against the enum constant's
                        // name.
                        if(ksSetPinApiResponse.value.tokenStatus == TokenStatus.Invalid.name) {
                            checkAuthorizeUserLiveData.postValue(true)
                        }
                        else if (ksSetPinApiResponse.value.message.isNotEmpty() && (ksSetPinApiResponse.value.message == "Your account is no longer active, please contact your authorizer for more information."))
                            showDeactivatedPopup.postValue(Pair(ksSetPinApiResponse.value.message, true))
                        // This line runs for every unsuccessful response, including the
                        // invalid-token and deactivation cases.
                        showToast.postValue(Pair(ksSetPinApiResponse.value.message, true))

                    }

                } else if (ksSetPinApiResponse is ResultWrapper.GenericError) {
                    noInternetLiveData.postValue(false)
                    _loading.postValue(false)
                    DallanexLogger.e(TAG, "SetAppPinApiResponse : Generic Error")

                    if (ksSetPinApiResponse.error != null) {
                        // Only code 9010 shows a toast; all other generic errors are just
                        // forwarded below.
                        if (ksSetPinApiResponse.error.code == 9010) {
                            showToast.postValue(Pair(ksSetPinApiResponse.error.description, true))
                        }
                    }

                    // The error is wrapped again and posted even when it is null.
                    ksSetAppPinLiveData.postValue(ResultWrapper.GenericError(ksSetPinApiResponse.error))

                } else if (ksSetPinApiResponse is ResultWrapper.NetworkError) {
                    // A network error only raises the no-internet flag and clears loading, with no
                    // toast or result event.
                    noInternetLiveData.postValue(true)
                    _loading.postValue(false)
                    DallanexLogger.i(TAG, "SetAppPinApiResponse : Network Error")
                }
            }
        }
    }

    private fun setAppPinRequest(newPin: String): SetAppPinRequest {
        DallanexLogger.e(TAG, "SetAppPinApiRequest : Initiated")
        return SetAppPinRequest(newPin)
    }

    /**
     * This exposes the private event; the function and the property can share a name because
     * Kotlin keeps them separate.
     */
    fun isPinSave(): SingleLiveEvent<Boolean> = isPinSave

    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    fun refreshValues() {
        // Clears the mismatch so observers do not see a stale result on the next attempt.
        _isPinMatch.postValue(false)
    }

}
