/*
 * Fetches a MyDallanex token and maps each result kind onto the home screen's LiveData and state.
 * A Success wrapper is split again on the body's isSuccess flag, and both outcomes reset the click
 * flag and navigate to MyDallanex. GenericError and NetworkError post an error string without
 * navigating.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.logger.utility.DallanexLogger

/**
 * Requests a MyDallanex token with the authorizer PIN. Every branch clears loading, and onDismiss
 * runs only on success.
 */
internal suspend fun HomeActivityViewModel.requestMyDallanexToken(
    authorizerPin: String,
    onDismiss: (() -> Unit)?,
) {
    // Loading is raised before the request so progress shows for the whole suspended call.
    _loading.postValue(true)
    // The request body is built from the PIN by setMyDallanexRequest before the suspending call.
    when (val response = commonUseCase.myDallanexToken(setMyDallanexRequest(authorizerPin))) {
        is ResultWrapper.Success -> {
            noInternetLiveData.postValue(false)
            _loading.postValue(false)
            if (response.value.isSuccess) {
                DallanexLogger.i(TAG, String.format("MyDallanexToken api success response : Success"))
                _token.postValue(response.value.data)
                isMyDallanexClicked.value = false
                navigationMutableState.value = "MyDallanex"
                onDismiss?.invoke()
            } else if (!response.value.isSuccess) {
                // An invalid token status asks for re-authorization. Only this exact deactivation
                // sentence opens the deactivated popup. Any other message triggers neither, though
                // the error handling below still runs.
                when {
                    response.value.tokenStatus == TokenStatus.Invalid.name -> {
                        checkAuthorizeUserLiveData.postValue(true)
                    }

                    response.value.message.isNotEmpty()
                            && response.value.message == "Your account is no longer active, please contact your authorizer for more information." -> {
                        showDeactivatedPopup.postValue(Pair(response.value.message, true))
                    }
                }
                _loading.postValue(false)
                // On failure the body's data, not a fixed message, is posted as the token error.
                _tokenError.postValue(response.value.data)
                isMyDallanexClicked.value = false
                // A failed token still navigates to MyDallanex, with the error posted to
                // _tokenError.
                navigationMutableState.value = "MyDallanex"
                DallanexLogger.i(
                    "MyDallanexToken Api NotSuccess", String.format("MyDallanexToken Api error : Error")
                )
            }
        }

        is ResultWrapper.GenericError -> {
            noInternetLiveData.postValue(false)
            DallanexLogger.i("MyDallanexToken Api Error", "MyDallanexToken api Generic Error")
            _loading.postValue(false)
            _tokenError.postValue(String.format("MyDallanexToken Api error : Error"))
            if (response.error?.code == 9010) {
                _tokenError.postValue(String.format("MyDallanexToken Api error : Error"))
            }
        }

        is ResultWrapper.NetworkError -> {
            // Only this branch sets the no-internet flag to true; the other two branches clear it.
            noInternetLiveData.postValue(true)
            DallanexLogger.i("MyDallanexToken ApiErrorNetwork", "MyDallanexToken Api Network Error")
            _loading.postValue(false)
            _tokenError.postValue("MyDallanexToken Api response is null")
        }
    }
}
