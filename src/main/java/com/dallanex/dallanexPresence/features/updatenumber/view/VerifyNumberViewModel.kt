/*
 * Keeps state for the number-verification screen, exposing a loading flag and a message as
 * LiveData views over mutable backing fields.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerifyNumberViewModel @Inject constructor(private val commonUseCase: CommonUseCase) : BaseViewModel() {

    var TAG = "VerifyNumberViewModel"
    /**
     * Only this class can change it, since the setter is private.
     */
    var isResendPin : Boolean = false
        private set


    val _loading = MutableLiveData(false)
    /**
     * Starts false until a value is posted to the backing field.
     */
    val loading: LiveData<Boolean> = _loading

    private val _message = MutableLiveData("")
    val message: LiveData<String> = _message


}
