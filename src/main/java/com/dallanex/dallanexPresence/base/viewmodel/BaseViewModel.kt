package com.dallanex.dallanexPresence.base.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    val uiScope get() = viewModelScope
    val noInternetLiveData = MutableLiveData(false)
}
