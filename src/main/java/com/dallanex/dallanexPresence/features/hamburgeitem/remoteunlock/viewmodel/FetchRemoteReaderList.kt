/*
 * Requests the reader list through a callback and, on success, spreads the result over several
 * observable lists: the full list, favourites, headers, recents, and readers of type 1 sorted by
 * description. Favourite reader ids are saved as a JSON array under "remotelist" in a coroutine on
 * ioDispatcher. On an error response, the error code and then the description decide which flag or
 * popup to raise, with a generic error result as the fallback. Whatever the outcome, the callback
 * clears loading first and firstTimeOpen last.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.*
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.services.api.model.response.KSReadersResponse
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun RemoteUnlockViewModel.fetchRemoteReaderList() {
    commonUseCase.getReaderList(KSServiceCallback { response ->
        _loading.postValue(false)
        // A null response matches neither branch, so only loading and firstTimeOpen change.
        when {
            response != null && response.error == null -> {
                noInternetLiveData.postValue(false)
                DallanexLogger.i(TAG, "GetReaderListApiResponse : Success")
                val readersResponse = response as KSReadersResponse
                // A new list replaces the old one on every fetch, so readers from an earlier call
                // are not kept.
                readerListResponse = ArrayList()
                readerListResponse.addAll(readersResponse.data!!.readersDataList)
                val favoriteReaders = ArrayList<KSReader>()
                for (reader in readerListResponse) {
                    if (reader.isFavourite) {
                        favoriteReaders.add(reader)
                    }
                }
                // Ids are stored as strings, so a reader with readerId 42 is saved as ["42"].
                val favReaderList = ArrayList<String>()
                favoriteReaders.forEach {
                    if (it.isFavourite) {
                        favReaderList.add(it.readerId.toString())
                    }
                }
                readerListNew.clear()
                readerListNew.addAll(readerListResponse)
                _readerList.postValue(readerListResponse)
                // Persist the favourite reader ids off the main thread
                viewModelScope.launch {
                    withContext(ioDispatcher) {
                        commonUseCase.appContext.setValue(
                            stringPreferencesKey("remotelist"),
                            Gson().toJson(favReaderList)
                        )
                    }
                }

                showFav(favoriteReaders)
                val favoriteReaders1 = ArrayList<KSReader>()
                // This is the same list object as readerListResponse, not a copy.
                val readerListResponse1 = readerListResponse
                readerListResponse1.forEach {
                    if (it.readerType == 1) {
                        favoriteReaders1.add(it)
                    }
                }
                getHeaders(readerListResponse1)
                showRecents()
                // The list is only posted when some reader has type 1; otherwise
                // _readerElevetorList keeps its previous value.
                if (favoriteReaders1.isNotEmpty()) {
                    if (favoriteReaders1.size > 1) {
                        // sortBy orders readers by description, and readers with a null
                        // description come first.
                        favoriteReaders1.sortBy { it?.description }
                    }
                    _readerElevetorList.postValue(favoriteReaders1)
                }
                expandedState.value = false
            }

            response != null -> {
                DallanexLogger.i(TAG, "GetReaderListApiResponse : Error")
                // Codes are checked in order: 9006 raises the out-of-range popup and the dialog,
                // 9000 posts noInternetLiveData, 9009 posts checkAuthorizeUserLiveData, and 9001
                // sets noReaderFound.
                if (response.error.code == 9006) {
                    _showOutOfRangePopup.postValue(true)
                    showDialog.value=true
                } else if (response.error.code == 9000) {
                    noInternetLiveData.postValue(true)
                } else if (response.error?.code == 9009) {
                    checkAuthorizeUserLiveData.postValue(true)
                } else if (response.error?.code == 9001) {
                    noReaderFound.value = true
                } else if (!response.error.description.isNullOrEmpty() && response.error.description == "Your account is no longer active, please contact your authorizer for more information.") {
                    showDeactivatedPopup.postValue(
                        Pair(
                            response.error.description, true
                        )
                    )
                }
                else {
                    ksRemoteUnlockLiveData.postValue(ResultWrapper.GenericError(response.error))
                }
            }
        }
        firstTimeOpen.value = false
    })
}
