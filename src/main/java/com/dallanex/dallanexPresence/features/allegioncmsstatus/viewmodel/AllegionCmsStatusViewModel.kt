/*
 * Drives a screen that checks and starts Allegion CMS setup through CommonUseCase and exposes
 * progress as LiveData. Each time the lifecycle owner resumes, a status check runs. The check and
 * the enrollment both turn loading on and hand this view model to the use case as its callback, on
 * the IO dispatcher. Setup-state callbacks map numeric states to a status text and decide whether
 * loading stays on, while the error and success callbacks turn loading off.
 */
package com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.allegion.KSAllegionCMSSetupCallback
import com.dallanex.kastlesdk.services.api.model.KSError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AllegionCmsStatusViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(), KSAllegionCMSSetupCallback{

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Placeholder text shown until the first state update arrives.
     */
    private val _cmsStatus = MutableLiveData("Allegion CMS Status")
    val cmsStatus: LiveData<String> = _cmsStatus

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        invokeApi()
    }

    fun invokeApi(){
        uiScope.launch {
            withContext(ioDispatcher){
                // postValue is needed because this block runs on the IO dispatcher, off the main
                // thread, where setting a LiveData value directly is not allowed.
                _loading.postValue(true)
                commonUseCase.checkAllegionCMSStatus(this@AllegionCmsStatusViewModel)
            }
        }
    }

    fun startAllegionCMSEnrollment(){
        uiScope.launch {
            withContext(ioDispatcher){
                _loading.postValue(true)
                commonUseCase.startAllegionCMSStatus(this@AllegionCmsStatusViewModel)
            }
        }
    }

    override fun onAllegionCMSSetupStateUpdate(state: Int, message: String?) {
        // Loading stays on only while the setup is still in progress
        var success = true

        // States 1 to 3 report a step still running and keep loading on, while 4 to 7 stop it; for
        // example, state 5 with message "x" posts "ALLEGION RIGHTS FAILED : x" and loading false,
        // and a null message appears as the text null.
        val status = when(state){
            1 ->{
                "ALLEGION ENROLLING : $message"
            }

            2 -> {
                "ALLEGION FETCHING RIGHTS : $message"
            }
            3 ->{
                "ALLEGION FETCHING PAYLOADS : $message"
            }
            4 ->{
                success = false
                "ALLEGION ENROLLMENT FAILED : $message"
            }
            5 ->{
                success = false
                "ALLEGION RIGHTS FAILED : $message"
            }
            6 ->{
                success = false
                "ALLEGION PAYLOAD FAILED : $message"
            }
            7 ->{
                success = false
                "ALLEGION SET UP COMPLETED : $message"
            }
            else ->{
                // Unknown states post a null status, which clears the text, and also stop loading.
                success = false
                null
            }
        }

        Log.e("eyeyeye",""+success)

        _loading.postValue(success)

        _cmsStatus.postValue(status)
    }

    /**
     * The error is not shown; only the loading flag is cleared.
     */
    override fun onAllegionCMSSetupError(error: KSError?) {
        _loading.postValue(false)
    }

    override fun onAllegionCMSSetupSuccess() {
        _loading.postValue(false)
    }
}
