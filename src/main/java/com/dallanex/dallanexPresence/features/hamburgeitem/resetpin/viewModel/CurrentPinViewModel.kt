/*
 * Checks a PIN the user types against the PIN kept in KSAppPreference and, when they match, asks
 * the server to run the forgot-PIN request for the stored email and user type. The screen learns
 * the outcome only through LiveData fields: a loading flag, two paired error messages, a
 * correct-PIN flag, a one-shot response event, an invalid-token flag and a deactivated-account
 * popup. savePin is the entry point. forgotPinResponse2 runs the request on the IO dispatcher and
 * maps each ResultWrapper case onto those fields. Updates go through postValue so they can be made
 * from the IO thread.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ForgotPinResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CurrentPinViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    var TAG = "CurrentPinViewModel"
     /**
      * In each Pair, the Boolean says whether to show the message and the String holds its text.
      * This field carries server errors, while _errorMessageEmail1 carries the local wrong-PIN
      * message. Whenever one is shown, the other is reset to false to "".
      */
     val _errorMessageEmail = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageEmail: LiveData<Pair<Boolean, String>> = _errorMessageEmail

   val _errorMessageEmail1 = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageEmail1: LiveData<Pair<Boolean, String>> = _errorMessageEmail1

   val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _isPinMatch = MutableLiveData(false)
    val isPinMatch: LiveData<Boolean> = _isPinMatch

   private val _isCorrectPin = MutableLiveData(false)
    val isCorrectPin: LiveData<Boolean> = _isCorrectPin

    val _actionTempPin = MutableLiveData(false)

    val _actionConfirmPin = MutableLiveData(false)


    private val _isValidUser = MutableLiveData(false)
    val isValidUser: LiveData<Boolean> = _isValidUser

    /**
     * Each posted result is delivered once. It receives a Success only when isSuccess is true, and
     * it receives every GenericError.
     */
    val forgotTempPinLiveData2 = SingleLiveEvent<ResultWrapper<ForgotPinResponse>>()

    /**
     * Posted true when the server reports an Invalid token status. It is also returned by
     * checkAuthorizeUserLiveData().
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

     /**
      * Starts as ("", false). It becomes the server message paired with true when the account is
      * reported inactive.
      */
     val showDeactivatedPopup = MutableLiveData(Pair("", false))


     /**
      * Compares the PINs by plain string equality. On a match, it starts the request and calls
      * onResponse(true) at once, without waiting for the server. Loading then stays true until
      * forgotPinResponse2 posts false. For example, stored "1234" and entered "1243" take the
      * mismatch path: a wrong_pin_enter message, loading off and onResponse(false).
      */
     fun savePin(enterCurrentPin: String  , onResponse: (Boolean) -> Unit) {
        _loading.postValue(true)
        val tempPinFromPref = KSAppPreference.getPin()
        // Posted before the comparison so that an earlier false is cleared. The mismatch branch
        // then posts false again.
        _isCorrectPin.postValue(true)
        if (tempPinFromPref == enterCurrentPin) {
            uiScope.launch {
               forgotPinResponse2()
            }
            onResponse(true)
        } else if (tempPinFromPref != enterCurrentPin)
         {
            _isCorrectPin.postValue(false)
             _errorMessageEmail1.postValue(true to (commonUseCase.appContext.getString(R.string.wrong_pin_enter)))
             _errorMessageEmail.postValue(false to "")
             _loading.postValue(false)
             onResponse(false)
        }
        else{
            _errorMessageEmail1.postValue(false to "")
            _isPinMatch.postValue(true)
            _loading.postValue(false)
            onResponse(false)
        }
    }

/**
 * Builds the request from preferences and calls commonUseCase.forgotPin on ioDispatcher. A Success
 * with isSuccess clears both errors and emits the response. A Success without it shows the server
 * message. A NetworkError only sets noInternetLiveData and leaves the error messages unchanged.
 */
fun forgotPinResponse2(){
    _loading.postValue(true)
    uiScope.launch {
        withContext(ioDispatcher) {
            val response =
                forgotPinRequest().let { commonUseCase.forgotPin(forgotPinRequest = it) }
            when (response) {
                is ResultWrapper.Success -> {
                    noInternetLiveData.postValue(false)
                    _loading.postValue(false)
                    if (response.value.isSuccess) {
                        refreshValues()
                        DallanexLogger.i("ForgetPin Api", "ForgetPinApiResponse : Success")
                        forgotTempPinLiveData2.postValue(response)
                        _isCorrectPin.postValue(true)
                    } else {
                        // The invalid-token and deactivated checks exclude each other, but the
                        // server message below is shown in every non-success case.
                        if (response.value.tokenStatus == TokenStatus.Invalid.name)
                            checkAuthorizeUserLiveData.postValue(true)
                        // The deactivated-account popup is triggered by the server's exact message text
                        else if (response.value.message.isNotEmpty() && response.value.message ==
                            "Your account is no longer active, please contact your authorizer for more information.") {
                            showDeactivatedPopup.postValue(response.value.message to true)
                        }
                        DallanexLogger.i(TAG, "ForgetPinApiResponse : Error")
                        _errorMessageEmail1.postValue(false to "")
                        _errorMessageEmail.postValue(true to (response.value.message))
                    }
                }

                is ResultWrapper.GenericError -> {
                    _loading.postValue(false)
                    noInternetLiveData.postValue(false)
                    DallanexLogger.i(TAG, "ForgetPinApiResponse : Generic Error")
                    response.error?.let {
                        // Only code 9010 puts the error description on screen. Other codes reach
                        // observers only through the event below.
                        if (it.code == 9010 )
                        {_errorMessageEmail1.postValue(false to "")
                        _errorMessageEmail.postValue(true to (it.description))}}
                    // The error is rewrapped, so observers receive a GenericError even when error
                    // is null.
                    forgotTempPinLiveData2.postValue(ResultWrapper.GenericError(response.error))
                }
                is ResultWrapper.NetworkError -> {
                    noInternetLiveData.postValue(true)
                    _loading.postValue(false)
                    DallanexLogger.i(TAG, "ForgetPinApiResponse : Network Error")
                }
            }
        }

    }

}

    /**
     * Email and user type are read when the request is built, so the call uses whatever is saved
     * at that moment.
     */
    private fun forgotPinRequest(): ForgotPinRequest {
        val  emailId = KSAppPreference.getEmailId()
        val userType =  KSAppPreference.getUserType()

        DallanexLogger.i(TAG, "ForgetPinApiRequest : Initiated")
        return ForgotPinRequest(emailId = emailId, userType = userType)
    }

    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }


    /**
     * Hides both messages. Called after a successful server response.
     */
    fun refreshValues() {
        _errorMessageEmail.postValue(false to "")
        _errorMessageEmail1.postValue(false to "")
    }


}
