/*
 * A view model for a remote unlock screen that keeps reader lists, search results, favourites,
 * recents and expand/collapse state for Compose and LiveData observers. On resume it either loads
 * the remote reader list or signals that there is no network, and in both cases it loads app
 * review rating data. Unlock, favourite, recent and forgot-PIN actions set their flags and build
 * requests on the caller's thread, then launch suspend helpers, usually on the IO dispatcher.
 * performQuery filters readerListResponse, rebuilds floor headers through getHeaders, and resets
 * the expansion state that expandAndCollapseViewUI reads.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.common.extensions.isNetworkAvailable
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BiometricStatus
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ForgotPinResponse
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteUnlock
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.services.api.model.response.KSRemoteUnlockResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.stream.Collectors

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.addRecentItems as saveRecentItem
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.showRecents as loadRecents

/**
 * Hilt supplies commonUseCase and ioDispatcher. Because the class is a DefaultLifecycleObserver,
 * onResume runs only after an owner registers it.
 */
@HiltViewModel
class RemoteUnlockViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel(), DefaultLifecycleObserver {

    var TAG = "RemoteUnlockViewModel"
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * This is read through commonUseCase on every access, so the view model keeps no context field
     * of its own.
     */
    val context: Context
        get() {
            return commonUseCase.appContext
        }

    val _actionSearch = MutableLiveData(false)
    val remoteUnlockSearch = mutableStateOf("")
    val _doRemoteUnlock = mutableStateOf(false)
    val _enableLockIcon = mutableStateOf(false)
    private var timer: Timer? = null
    /**
     * It starts at -1, so no real item index matches until expandAndCollapseViewUI stores one.
     */
    val itemsIndex = mutableStateOf(-1)
    /**
     * The reset timer puts this back to 0.
     */
    val unlockedReaderId =  mutableStateOf(0)
    val _expandableStateBySearch = mutableStateOf(false)
    /**
     * This is the backing list for readerList. performQuery posts either the full list or the
     * filtered list here.
     */
    internal val _readerList = MutableLiveData<ArrayList<KSReader>>(arrayListOf())
    var readerList: LiveData<ArrayList<KSReader>> = _readerList

    val _readerElevetorList = MutableLiveData<ArrayList<KSReader>>(arrayListOf())
    var readerElevatorList: LiveData<ArrayList<KSReader>> = _readerElevetorList

    var isAppAlreadyReviewed = mutableStateOf(false)
    var expandedState = mutableStateOf(false)
    /**
     * Only search mode uses this; it holds the indices of items the user has collapsed.
     */
    var collapsedItemList = mutableStateListOf<Int>()
    var noReaderFound = mutableStateOf(false)


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        if (context.isNetworkAvailable()) {
            getRemoteReaderList()
        } else {
            noInternetLiveData.postValue(true)
        }
        getAppReviewRatingList()
    }

    private fun getAppReviewRatingList() {
        // The coroutine starts in uiScope, and fetchAppReviewRatingList itself runs on
        // ioDispatcher.
        uiScope.launch {
            withContext(ioDispatcher) {
                fetchAppReviewRatingList()
            }
        }

    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getRemoteReaderList() {
        uiScope.launch {
            // Loading is posted as true on the UI side before the work switches to IO.
            _loading.postValue(true)
            withContext(ioDispatcher) {
                fetchRemoteReaderList()
            }
        }
    }

    /**
     * This is the unfiltered source list for performQuery; an empty query restores it in full.
     */
    var readerListResponse = arrayListOf<KSReader>()
    /**
     * Loading and the lock icon are turned on before the request is sent. The request carries the
     * reader's designator and id, is logged as JSON, and goes to doRemoteUnlockCoroutine on IO
     * together with the reader.
     */
    fun doRemoteUnlock(reader: KSReader) {
        _loading.postValue(true)
        _enableLockIcon.value=true
        val designator = reader.readerDesignator
        val deviceID = reader.readerId
        val ksRemoteUnlock = createRemoteUnlockRequest(designator, deviceID)
        DallanexLogger.i(TAG, "doRemoteUnlock request :" + Gson().toJson(ksRemoteUnlock))
        uiScope.launch {
            withContext(ioDispatcher) {
                doRemoteUnlockCoroutine(ksRemoteUnlock, reader)
            }
        }
    }

    /**
     * This is a one-shot event, so each unlock result reaches observers once.
     */
    val ksRemoteUnlockLiveData =
        SingleLiveEvent<ResultWrapper<KSRemoteUnlockResponse>>()

    // Resets the unlocked reader and lock icon state after 4 seconds
    internal fun runResetStatusTimer() = synchronized(this) {
        // Any pending timer is cancelled first, so every call restarts the 4-second window.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        val resetTimer = Timer()
        timer = resetTimer
        resetTimer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@RemoteUnlockViewModel) {
                    // A task whose timer has been replaced exits without resetting. For example,
                    // with calls at 0 s and 3 s, the reset happens at 7 s, not at 4 s.
                    if (timer !== resetTimer) return
                    timer = null
                }
                unlockedReaderId.value  = 0
                _enableLockIcon.value = false
                // Cancelling the one-shot timer ends its background thread.
                resetTimer.cancel()
            }
        }, 4000)
    }


    val bioMetricAuth = MutableLiveData<BiometricStatus>()

    fun setBiometricStatus(status: BiometricStatus) {
        // postValue lets this be called from any thread.
        bioMetricAuth.postValue(status)
    }

    val _readerFavList = MutableLiveData<ArrayList<KSReader>>(arrayListOf())
    var readerFavList = mutableStateListOf<KSReader>()
    var readerFavListResponse = arrayListOf<KSReader>()

    val _isShowAppReviewRating = SingleLiveEvent<Boolean>()

    internal fun showFav(fetcFaveList: List<KSReader>) {
        // Fresh, empty Ref.ObjectRef holders are passed along with the list to showFavSuspend.
        viewModelScope.launch {
            showFavSuspend(Ref.ObjectRef(), Ref.ObjectRef(), fetcFaveList)
        }

    }

    internal fun addFav(readerId: Int) {
        val faveList = mutableListOf<KSReader>()
        // viewModelScope runs on the main dispatcher, and addFavorite is called here without a
        // switch to IO.
        viewModelScope.launch {
            addFavorite(readerId)
        }
    }

    var readerRecentListResponse = arrayListOf<KSReader>()
    @RequiresApi(Build.VERSION_CODES.N)
    fun addRecentItems(readerId: Int) {
        val faveList = mutableListOf<KSReader>()
        viewModelScope.launch {
            saveRecentItem(readerId)
        }
    }

    /* Fetch Recents */
    @RequiresApi(Build.VERSION_CODES.N)
    fun showRecents() {
        try {
            // The try only covers launching the coroutine; an exception thrown inside loadRecents
            // is not caught here.
            viewModelScope.launch {
                loadRecents()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun removeFavorite(readerId: Int) {
        val faveList = mutableListOf<KSReader>()
        viewModelScope.launch {
            // The second holder is pre-filled with an empty string list before being handed to
            // removeFavoriteSuspend.
            removeFavoriteSuspend(Ref.ObjectRef(), Ref.ObjectRef<ArrayList<String>>().apply { element = arrayListOf() }, readerId)
        }
    }

    fun markRemoteReaderFav(addFavRequest: KSRemoteSettingsModel, context: Context) {
        DallanexLogger.i(TAG, "markRemoteReaderFav request : " + Gson().toJson(addFavRequest))
        uiScope.launch {
            // Loading is posted inside the coroutine, then markRemoteReaderFavSuspend runs on IO.
            _loading.postValue(true)
            withContext(ioDispatcher) {
                markRemoteReaderFavSuspend(addFavRequest)
            }
        }
    }

    private fun createRemoteUnlockRequest(designator: String?, readerId: String?): KSRemoteUnlock {
        val ksRemoteUnlock = KSRemoteUnlock()
        ksRemoteUnlock.readerDesignator = designator
        ksRemoteUnlock.readerId = readerId
        return ksRemoteUnlock
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getHeaders(tmpary: ArrayList<KSReader>) {
        val headers = ArrayList<String>()
        tmpary.forEach {
            if (it.readerFloor != null && it.readerType != 1)
                headers.add(it.readerFloor!!)
        }
        // If no reader qualifies, headerData is not posted and keeps its previous value.
        if (headers.isEmpty() == false) {
            headers.sort()
            for (it in tmpary) {
                if (it.readerFloor == "Recent Doors") {
                    headers.add(0, it.readerFloor!!)
                    break
                }
            }
            headerData.postValue(headers.stream().distinct().collect(Collectors.toList()) as ArrayList<String>)
        }
    }

    var headerData = MutableLiveData<ArrayList<String>>()

    val forgotTempPinLiveData2 =
        SingleLiveEvent<ResultWrapper<ForgotPinResponse>>()
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()


    val _forgotPinSuccessResponse = MutableLiveData<Boolean>(false)
    val forgotPinSuccessResponse: LiveData<Boolean> = _forgotPinSuccessResponse
    /**
     * The popup starts with an empty message and false.
     */
    val showDeactivatedPopup=  MutableLiveData<Pair<String,Boolean>>(Pair("",false))
    fun forgotPinResponse() {
        uiScope.launch {
            withContext(ioDispatcher) {
                forgotPinCoroutine()
            }
        }
    }

    /**
     * This mirrors whatever performQuery last posted to _readerList.
     */
    var readerListNew = ArrayList<KSReader>()

    @RequiresApi(Build.VERSION_CODES.N)
    fun performQuery(query: String) {
        DallanexLogger.i(TAG, "performQuery : "+query)
        val filteredList = ArrayList<KSReader>()
        if (query == "") {
            filteredList.addAll(readerListResponse)
            _expandableStateBySearch.value = false
            expandedState.value = false
            if (!collapsedItemList.isNullOrEmpty()) {
                collapsedItemList.clear()
            }
        } else {
            for (selReader in readerListResponse) {
                if (selReader.description.orEmpty().lowercase(Locale.ROOT)
                        .contains(query.lowercase(Locale.ROOT))
                ) {
                    filteredList.add(selReader)
                    _expandableStateBySearch.value = true
                    expandedState.value = true
                }
            }
        }
        // Headers come from the filtered list; for an empty query, that list is the full one.
        getHeaders(filteredList)
        // An empty query restores the full list, leaves search expansion mode and reloads recents.
        if (query.isEmpty()) {
            _expandableStateBySearch.value = false
            expandedState.value = false
            _readerList.postValue(readerListResponse)
            readerListNew.clear()
            readerListNew.addAll(readerListResponse)
            showRecents()

        }else{
            readerListNew.clear()
            readerListNew.addAll(filteredList)
            _readerList.postValue(filteredList)
            // An index that is not in collapsedItemList counts as expanded in search mode, so
            // clearing the list starts every result expanded.
            collapsedItemList.clear()
        }
    }

    internal fun forgotPinRequest(): ForgotPinRequest {
        // The email and user type come from KSAppPreference, and the user type is converted to an
        // Int for the request.
        val emailId = KSAppPreference.getEmailId()
        val userType = KSAppPreference.getUserType()
        val userTypeId = userType.toInt()
        val forgotPinRequest = ForgotPinRequest(emailId, userTypeId)
        DallanexLogger.i(TAG, "forgotPinRequest : Initiated : "+ Gson().toJson(forgotPinRequest))

        return forgotPinRequest
    }

    /**
     * This returns the same object as the property of the same name; Kotlin allows a property and
     * a function to share a name.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    //Show Out of range popup
    val _showOutOfRangePopup = MutableLiveData<Boolean>(false)
    val showOutOfRangePopup: LiveData<Boolean> = _showOutOfRangePopup

    var showDialog = mutableStateOf(false)
    var firstTimeOpen =  mutableStateOf(true)

    /**
     * Outside search mode only one item is expanded at a time. If item 2 is open, tapping 2 closes
     * it, and tapping 5 opens 5 and stores itemsIndex 5. In search mode, tapping an index that is
     * not in collapsedItemList collapses it and adds it to the list. Tapping an index already in
     * the list removes it only when expandedState is false.
     */
    fun expandAndCollapseViewUI(index: Int) {
        if (!_expandableStateBySearch.value) {
            if (expandedState.value) {
                if (itemsIndex.value == index) {
                    expandedState.value = false
                } else {
                    expandedState.value = true
                    itemsIndex.value = index
                }
            } else {
                expandedState.value = !expandedState.value
                itemsIndex.value = index
            }
        } else if (collapsedItemList.contains(index)) {
            if (expandedState.value) {
                expandedState.value = true
                collapsedItemList.add(index)
            } else {
                expandedState.value = false
                collapsedItemList.remove(index)
            }
        } else {
            expandedState.value = false
            collapsedItemList.add(index)
        }
    }

}
