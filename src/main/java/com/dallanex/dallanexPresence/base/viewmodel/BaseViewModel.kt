package com.dallanex.dallanexPresence.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base of the app's view models: a main-thread scope cancelled with the view model, the shared
 * no-internet flag, and lifecycle callbacks from the screen that observes it.
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    val noInternetLiveData = MutableLiveData(false)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
