/*
 * Holds a loading flag as LiveData, with loading as the read-only view and _loading as the
 * writable source; the flag starts true and onCreate sets it true again.
 */
package com.dallanex.dallanexPresence.features.mykastletab.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyDallanexViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
) : BaseViewModel() {
    val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // postValue hands the value over to the main thread, so observers see it later and not
        // during this call.
        _loading.postValue(true)
    }
}
