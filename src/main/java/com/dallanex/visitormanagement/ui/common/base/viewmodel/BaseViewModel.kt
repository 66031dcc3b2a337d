package com.dallanex.visitormanagement.ui.common.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

open class BaseViewModel : ViewModel() {
    /** Work launched here is cancelled when the view model is cleared. */
    val uiScope get() = viewModelScope
}
