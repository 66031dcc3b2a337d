/*
 * Exposes the stored subscription data to the profile screen as a StateFlow of
 * ApplicationResponse. On create and again on every resume it reads the JSON string saved under
 * "subscriptionsDataList", parses it with Gson and emits the result. The second read means data
 * saved while the screen was paused shows up when it returns.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel

import androidx.datastore.preferences.core.*
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.util.getValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase
) :
    BaseViewModel() {

    /**
     * Starts as an empty ApplicationResponse, so collectors get a value before the first read
     * finishes. Only this class can emit into it.
     */
    private val _applicationDataResponseFlow = MutableStateFlow(ApplicationResponse())
    val applicationDataResponseFlow: StateFlow<ApplicationResponse> =
        _applicationDataResponseFlow

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        uiScope.launch {
            // A missing key gives a null string, and Gson returns null for it, so the elvis emits
            // a default ApplicationResponse instead.
            val dataList: String? = getValue(
                commonUseCase.appContext,
                stringPreferencesKey("subscriptionsDataList")
            ) as String?
            _applicationDataResponseFlow.emit(
                Gson().fromJson(
                    dataList,
                    ApplicationResponse::class.java
                ) ?: ApplicationResponse()
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Repeats the onCreate read so each return to the screen re-emits the latest stored data.
        uiScope.launch {
            val dataList: String? = getValue(
                commonUseCase.appContext,
                stringPreferencesKey("subscriptionsDataList")
            ) as String?
            _applicationDataResponseFlow.emit(
                Gson().fromJson(
                    dataList,
                    ApplicationResponse::class.java
                ) ?: ApplicationResponse()
            )
        }

    }
}
