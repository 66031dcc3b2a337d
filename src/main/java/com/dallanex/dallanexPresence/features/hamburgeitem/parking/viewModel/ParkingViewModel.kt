/*
 * Fetches a KPK token when the observed lifecycle is created and reports the outcome through
 * LiveData for the parking screen. onCreate starts getKpkTokenApi, which runs the use-case call on
 * the IO dispatcher inside uiScope and routes each ResultWrapper case. A successful body posts the
 * token, a failed body goes to checkErrorCase, and generic or network errors update only
 * noInternetLiveData. Values are set with postValue because they are written off the main thread.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.response.model.GetKPKTokenResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ParkingViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {
    val TAG = "ParkingViewModel"

    /**
     * Holds the message and whether the popup should show; it starts as no message and false, so
     * observers show no popup at first.
     */
    val showDeactivatedPopup: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData(Pair("", false))
    private val _kpkToken = MutableLiveData("")
    val kpkToken: LiveData<String> = _kpkToken

    /**
     * Has no initial value, so observers receive nothing until an invalid-token response posts
     * true.
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        getKpkTokenApi()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    private fun getKpkTokenApi() {

        uiScope.launch {
            withContext(ioDispatcher) {

                // Success only means a response arrived; isSuccess on its body still decides
                // whether it carries a token.
                when (val response = commonUseCase.getKPKToken()) {
                    is ResultWrapper.Success -> {
                        noInternetLiveData.postValue(false)
                        if (response.value.isSuccess) {
                            _kpkToken.postValue(response.value.data)
                            DallanexLogger.i(
                                TAG,
                                "GetKPKTokenResponse : Success"
                            )
                        } else {
                            checkErrorCase(response)
                            DallanexLogger.e(TAG, "GetKPKTokenResponse : Error")
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        noInternetLiveData.postValue(false)
                        DallanexLogger.e(TAG, "GetKPKTokenResponse : Generic Error")
                    }

                    is ResultWrapper.NetworkError -> {
                        // This is the only branch that flags no internet; the other two branches
                        // clear the flag.
                        noInternetLiveData.postValue(true)
                        DallanexLogger.e(TAG, "GetKPKTokenResponse : Network Error")
                    }
                }
            }
        }
    }

    private suspend fun checkErrorCase(response: ResultWrapper.Success<GetKPKTokenResponse>) {
        DallanexLogger.e(TAG, "GetKPKTokenResponse : Error " + Gson().toJson(response))
        // The invalid-token check comes first, so such a response raises the authorize flag even
        // if its message matches the deactivation text.
        if (response.value.tokenStatus == TokenStatus.Invalid.name) {
            checkAuthorizeUserLiveData.postValue(true)
        } else if (response.value.message.isNotEmpty() && (response.value.message == "Your account is no longer active, please contact your authorizer for more information.")) {
            showDeactivatedPopup.postValue(Pair(response.value.message, true))
        } else {
            DallanexLogger.e(TAG, "GetKPKTokenResponse : Error " + Gson().toJson(response))
        }
    }

    /**
     * Returns the same object as read-only LiveData, though the public var stays directly
     * writable.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> = checkAuthorizeUserLiveData

}
