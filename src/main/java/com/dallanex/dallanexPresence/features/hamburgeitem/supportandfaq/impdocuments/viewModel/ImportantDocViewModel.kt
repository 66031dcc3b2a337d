/*
 * Loads the emergency documents list for the enterprise and default building saved in preferences,
 * and opens a chosen PDF in an outside viewer. When the view model is registered as a lifecycle
 * observer, onCreate calls invokeApi, which builds the request, calls the use case on the IO
 * dispatcher and sorts the result into separate LiveData streams. Those streams carry the document
 * list, the loading flag, a forced re-authorisation signal, an account-deactivated popup, an error
 * toast and, through the inherited flag, the no-internet state. The screen observes these through
 * the getters, and showPdf is called separately when the user picks a document.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.EmergencyDocsRequest
import com.dallanex.dallanexPresence.repository.network.api.response.EmergencyDocsResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ImportantDocViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(), DefaultLifecycleObserver {
    private val TAG: String = "ImportantDocViewModel"
    private val _emergencyDocResponse: MutableLiveData<EmergencyDocsResponse> = MutableLiveData()
    private val emergencyDocResponse: LiveData<EmergencyDocsResponse> = _emergencyDocResponse
    private var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()
    private val _loading = MutableLiveData<Boolean>(false)
    private val loading: LiveData<Boolean> = _loading
    /**
     * Each Pair holds the server message and whether to show it, and starts as ("", false) so
     * observers see nothing to display at first.
     */
    private val showDeactivatedPopup = MutableLiveData<Pair<String, Boolean>>(Pair("", false))
    private val showErrorToast = MutableLiveData<Pair<String, Boolean>>(Pair("", false))

    /**
     * Observing the lifecycle means the documents are fetched once each time the owner reaches
     * CREATED, with no explicit call from the screen.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        invokeApi()
    }

    fun invokeApi() {
        // The loading flag is raised before the coroutine starts, and each of the three result
        // branches below clears it again.
        _loading.postValue(true)
        uiScope.launch {
            // All result handling runs off the main thread, so every update uses postValue rather
            // than setValue.
            withContext(ioDispatcher) {
                when (val result = commonUseCase.getEmergencyDocs(createEmergencyDocsRequest())) {
                    is ResultWrapper.Success -> {
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        val response = result.value as EmergencyDocsResponse
                        if (response.isSuccess) {
                            DallanexLogger.i(TAG, "GetEmergencyDocsApiResponse : Success")
                            _emergencyDocResponse.postValue(response)
                        } else {
                            // An invalid token is checked first, so it wins over any message the
                            // response carries.
                            if ((response.tokenStatus == TokenStatus.Invalid.name)) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else if (response.message.isNotEmpty() && response.message == "Your account is no longer active, please contact your authorizer for more information.") {
                                showDeactivatedPopup.postValue(Pair(response.message, true))
                            } else {
                                showErrorToast.postValue(Pair(response.message, true))
                            }
                            DallanexLogger.i(TAG, "GetEmergencyDocsApiResponse : Error")
                        }
                    }
                    is ResultWrapper.GenericError -> {
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        DallanexLogger.i(TAG, "GetEmergencyDocsApiResponse : Generic Error")
                    }
                    is ResultWrapper.NetworkError -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(true)
                        DallanexLogger.i(TAG, "GetEmergencyDocsApiResponse : Network Error")
                    }
                }
            }
        }
    }

    fun getEmergencyDocResponse(): LiveData<EmergencyDocsResponse> {
        return emergencyDocResponse
    }

    fun getCheckAuthorizeUserLiveData(): MutableLiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * This swaps in a new instance, so observers attached to the old LiveData receive no later
     * posts from invokeApi.
     */
    fun setCheckAuthorizeUserLiveData(checkAuthorizeUserLiveData: MutableLiveData<Boolean>) {
        this.checkAuthorizeUserLiveData = checkAuthorizeUserLiveData
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getShowDeactivatedPopup(): MutableLiveData<Pair<String, Boolean>> {
        return showDeactivatedPopup
    }

    fun getShowErrorToast(): MutableLiveData<Pair<String, Boolean>> {
        return showErrorToast
    }

    private fun createEmergencyDocsRequest(): EmergencyDocsRequest {
        // The enterprise ID uses toInt, which throws NumberFormatException if the stored value is
        // not numeric, while a non-numeric building ID falls back to 0.
        val request = EmergencyDocsRequest(
            KSAppPreference.getEnterpriseID().toInt(),
            KSAppPreference.getDefaultBuildingID().toIntOrNull() ?: 0
        )
        DallanexLogger.i(TAG, "GetEmergencyDocsApiRequest  : Initiated")
        return request
    }
    /**
     * Returns the same object as getCheckAuthorizeUserLiveData, typed as read-only LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Asks the system to view the URL as application/pdf, and if no installed app can handle it,
     * shows the given message as a long toast instead.
     */
    fun showPdf(context: Context, url: String, message : String) {
        val intent: Intent? = Intent(Intent.ACTION_VIEW)
        intent!!.setDataAndType(Uri.parse(url), "application/pdf")
        intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
