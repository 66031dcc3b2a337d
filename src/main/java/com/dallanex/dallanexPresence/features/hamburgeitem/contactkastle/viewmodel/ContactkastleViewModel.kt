/*
 * Backs a contact screen. When its lifecycle owner is created it fetches contact details on the IO
 * dispatcher and sends the outcome into LiveData: the details, a loading flag, a no-internet flag,
 * a re-authorization signal, a deactivation popup or an error toast. It also starts log PDF
 * generation, whose callback clears loading and emits the PDF model once through a
 * SingleLiveEvent. A call request checks the READ_PHONE_STATE permission and SIM presence before
 * posting the number for the UI to dial.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.response.ContactDetailsResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.kastlesdk.KSGeneratePDFCallback
import com.dallanex.kastlesdk.logging.model.KSPDFDataModel
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class ContactkastleViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val TAG = "ContactkastleViewModel"

    val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    val _phonePermissionPopup = MutableLiveData(false)
    val phonePermissionPopup: LiveData<Boolean> get() = _phonePermissionPopup
    val callNoSimCardDialog = mutableStateOf(false)
    var callDallanexMutableLiveData: MutableLiveData<String> = MutableLiveData()
    val pdfLogs = SingleLiveEvent<KSPDFDataModel>()

    val _contactDetailsResponse = MutableLiveData<ContactDetailsResponse>()
    /**
     * generatePdf sets loading to true and relies on this callback to clear it, so loading stays
     * true if the callback is never invoked.
     */
    var ksGeneratePDFCallback: KSGeneratePDFCallback = KSGeneratePDFCallback {
        _loading.postValue(false)
        pdfLogs.postValue(it)
    }
    var checkAuthorizeUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each Pair holds a message and a show flag, and the initial ("", false) means nothing is
     * pending.
     */
    val showDeactivatedPopup = MutableLiveData(Pair("", false))
    val showErrorToast = MutableLiveData(Pair("", false))

    val contactDetailsResponse: MutableLiveData<ContactDetailsResponse>
        get() = _contactDetailsResponse

    /**
     * Details are fetched each time the observed owner reaches onCreate, so recreating the owner
     * fetches them again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        invokeApi()
    }

    fun generatePdf() {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.generateLogPdf(ksGeneratePDFCallback)
            }
        }
    }

    fun invokeApi() {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                // Results are set with postValue because this block runs on the IO dispatcher
                // rather than the main thread.
                when (val response = commonUseCase.getContactDetails()) {
                    is ResultWrapper.Success -> {
                        // Loading and no-internet are cleared before isSuccess is checked, so a
                        // server-side failure still hides the spinner and the offline state.
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        if (response.value.isSuccess) {
                            DallanexLogger.i(TAG, "ContactDetailsApiResponse : Success${response.value}")
                            _contactDetailsResponse.postValue(response.value)
                        } else {
                            errorCaseHandled(response)
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        // A generic error only logs and posts no message for the UI to show.
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        DallanexLogger.e(TAG, "ContactDetailsApiResponse : Generic Error")
                    }

                    is ResultWrapper.NetworkError -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(true)
                        DallanexLogger.i(TAG, "ContactDetailsApiResponse : Network Error")
                    }
                }
            }
        }
    }

    /**
     * Branch order decides the outcome: an Invalid token status asks for re-authorization even
     * when a message is present. The popup appears only when the message exactly matches the
     * deactivation text. Any other message, including an empty one, goes to the toast.
     */
    private fun errorCaseHandled(response: ResultWrapper.Success<ContactDetailsResponse>) {
        when {
            response.value.tokenStatus == TokenStatus.Invalid.name -> {
                checkAuthorizeUserLiveData.postValue(true)
            }

            response.value.message.isNotEmpty() && response.value.message == "Your account is no longer active, please contact your authorizer for more information." -> {
                showDeactivatedPopup.postValue(Pair(response.value.message, true))
            }

            else -> {
                showErrorToast.postValue(Pair(response.value.message, true))
            }
        }
        DallanexLogger.i(TAG, "ContactDetailsApiResponse : Error")
    }

    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    fun getContext(): Context {
        return commonUseCase.appContext
    }

    fun onCallButtonClick(mobileNumber: String) {
        val manager: TelephonyManager =
            commonUseCase.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE the SIM check is skipped and the permission popup is requested
        // instead, so nothing is dialed.
        if (ContextCompat.checkSelfPermission(
                commonUseCase.appContext,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // An exception while reading simState is logged and swallowed, leaving the dialog flag
            // and the call LiveData unchanged.
            try {
                if (manager.simState == TelephonyManager.SIM_STATE_ABSENT) {
                    callNoSimCardDialog.value = true
                } else {
                    // Resetting the flag hides a no-SIM dialog left from an earlier attempt before
                    // the number is posted.
                    callNoSimCardDialog.value = false
                    callDallanexMutableLiveData.postValue(mobileNumber)
                }
            } catch (ex: Exception) {
                DallanexLogger.e("ContactDallanexCompose", "Exception while reading the telephonyManager information", ex)
            }
        } else {
            _phonePermissionPopup.postValue(true)
        }
    }
}
