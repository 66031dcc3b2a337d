/*
 * Backs a zone occupancy screen. On create it emits a cached KSZoneDataResponse from preferences,
 * then asks commonUseCase for fresh zone data; on success it caches that response again and
 * rebuilds the building and floor picker lists, the visible zone list and the favorite zone list.
 * The filter functions narrow zoneArrayList, the full zone list, into _zoneList by search text,
 * building or floor. When a fetch fails and the cached response has data, getGlimpseData rebuilds
 * the same lists from the flow instead. Errors and account state reach the screen through LiveData
 * and Compose state, and onResume separately decides whether to raise the review prompt.
 */
package com.dallanex.dallanexPresence.features.glimpse.viewmodel

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.util.AppRatingAction
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneDataResponse
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt injects the use case and the IO dispatcher. onCreate and onResume take a LifecycleOwner, so
 * loading and the review check start only when a lifecycle drives this view model.
 */
@HiltViewModel
class GlimpseViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Tag passed to every DallanexLogger call in this class.
     */
    private val TAG = "GlimpseViewModel"

    // Loading state of the screen.
    private val _loading = MutableLiveData(true)
    /**
     * Starts true, so the screen shows a loader until a fetch callback posts false; each call to
     * fetchZoneDetails posts true again.
     */
    val loading: LiveData<Boolean> get() = _loading

    val _actionSearch = MutableLiveData(false)
    /**
     * Set true only when fetchZoneDetails is called with showSwipeRefresh, and set back to false
     * inside that fetch's callback.
     */
    val swipeToRefreshLoading = mutableStateOf(false)
    /**
     * Collects the building ids of every zone seen in a response. Nothing in this class clears it,
     * so ids from earlier responses stay and keep their buildings and floors eligible for the
     * pickers.
     */
    val zoneBuildingsIdSet = HashSet<Int>()
    /**
     * Set true when a swipe-refresh fetch returns error code 9000, and reset to false by the next
     * valid response.
     */
    val pullToRefreshLoading = mutableStateOf(false)
    /**
     * True after a fetch returns an error and false after a valid one; cached zones may still be
     * on screen while it is true.
     */
    val errorOccupancyStatus = mutableStateOf(false)
    val isAllZoneTab = mutableStateOf(false)
    /**
     * Compose counterpart of noInternetLiveData: set for error code 9000 and cleared by a valid
     * response.
     */
    val noInternetFound = mutableStateOf(false)

    /**
     * Holds the latest zone response. It is seeded from the preference cache in onCreate and
     * replaced after each valid fetch, and getGlimpseData reads from it. The error path falls back
     * to it only when its data is not null.
     */
    private val _glimpseDataResponseFlow = MutableStateFlow(KSZoneDataResponse())
    val glimpseDataResponseFlow: StateFlow<KSZoneDataResponse> = _glimpseDataResponseFlow

    // Define a variable to store the search text entered.
    var zoneSearchTxt = ""

    // Define the list to be used filter.
    val _buildingInfoList: MutableState<ArrayList<KSZoneBuildingInfo>> = mutableStateOf(arrayListOf())
    /**
     * Accumulates building picker entries across fetches. It holds the all-buildings option, then
     * each building whose id is in zoneBuildingsIdSet, without duplicates by buildingId.
     * _buildingInfoList receives a copy of it.
     */
    val filteredBuildingArrayList = ArrayList<KSZoneBuildingInfo>()

    // Define a MutableLiveData variable to hold the floor information.
    private val _floorInfoList: MutableLiveData<ArrayList<KSZoneFloorInfo>> = MutableLiveData(arrayListOf())
    /**
     * Read-only view of the floor picker list; it is updated with postValue, so observers receive
     * it asynchronously.
     */
    val floorInfoList: LiveData<ArrayList<KSZoneFloorInfo>> get() = _floorInfoList
    /**
     * Accumulates floor picker entries the same way, but deduplicated only by floorId, so of two
     * floors sharing a floorId only the first added is kept.
     */
    val filteredFloorArrayList = ArrayList<KSZoneFloorInfo>()

    // Full list of zones from the latest response.
    private var zoneArrayList = ArrayList<KSZoneInfo>()


    // Define the list to be used filter.
    val _zoneList: MutableState<ArrayList<KSZoneInfo>> = mutableStateOf(arrayListOf())

    // Define the list for favorite zone list
    val _favZoneList: MutableState<ArrayList<KSZoneInfo>> = mutableStateOf(arrayListOf())

    var buildingInfo = mutableStateOf(KSZoneBuildingInfo())
    var floorInfo = mutableStateOf(KSZoneFloorInfo())

    /**
     * Posted true when there is no security token, when validateAuthorizedUser gets an error
     * response, or when a fetch or favorite call returns code 9009.
     */
    private var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    // A LiveData object to store the value to show review prompt
    val _isShowAppReviewRating: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // LiveData to show the deactivated account popup
    val showDeactivatedPopup = MutableLiveData(Pair("", false))

    /**
     * Emits the cached response before the network fetch, so the screen has zones to show at once.
     * The cache is the Gson JSON written by the success path of fetchZoneDetails under the same
     * key. The fetch is started outside the launch, so it may begin before the cache read
     * completes.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            val key = stringPreferencesKey("glimpseDataList")
            val value = commonUseCase.appContext.getValue(key)
            if (value != null) {
                val gson = Gson()
                // If nothing is stored under the key, the flow keeps its initial empty response.
                _glimpseDataResponseFlow.emit(gson.fromJson(value, KSZoneDataResponse::class.java))
            }
        }
        fetchZoneDetails(false)
    }

    /**
     * Runs on every resume, so the review-list request and the prompt check repeat each time the
     * screen returns to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        uiScope.launch {
            withContext(ioDispatcher) {
                // Calling getAppReviewRatingList api to get complete list of App action
                when (val getAppReviewRatingList = commonUseCase.getAppReviewRatingList()) {
                    is ResultWrapper.Success -> {
                        DallanexLogger.i(TAG, "GetAppReviewRatingListApiResponse : Success")
                        // A null list and any null entries are dropped before the helper sees
                        // them, so an empty success still reaches the check.
                        val appReviewRatingArrayList = ArrayList(getAppReviewRatingList.value.orEmpty().filterNotNull())
                        // Missing preferences default to an empty date string and a session count
                        // of zero.
                        val deprecatedDate = commonUseCase.appContext.getValue(stringPreferencesKey("appReviewRatingDate")) ?: ""
                        val sessionCount = commonUseCase.appContext.getValue(intPreferencesKey("appSessionCount")) ?: 0
                        // The prompt is raised only when AppReviewHelper approves the GLIMPSE
                        // action; postValue is used because this block runs on the IO dispatcher.
                        if (AppReviewHelper.isAppReadyToShowPrompt(
                                AppRatingAction.GLIMPSE,
                                appReviewRatingArrayList,
                                deprecatedDate,
                                sessionCount
                            )
                        ) {
                            _isShowAppReviewRating.postValue(true)
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        // Neither failure changes any screen state; both are only logged.
                        DallanexLogger.e(TAG, "GetAppReviewRatingListApiResponse : Generic Error")
                    }

                    is ResultWrapper.NetworkError -> {
                        DallanexLogger.e(TAG, "GetAppReviewRatingListApiResponse : Network Error")
                    }

                }
            }
        }
    }

    /**
     * Calls the [commonUseCase] to retrieve the list of zones and their occupancy status.
     * Then, updates the [_zoneList] and [_favZoneList] with the fetched data.
     * On success, filters the list based on the provided [filterBuildingId] and [name].
     * On failure, checks authorization, handles network and error cases, and sets the appropriate messages.
     */

    @SuppressLint("LogNotTimber")
    fun fetchZoneDetails(
        favClick: Boolean,
        name: String = "",
        showSwipeRefresh: Boolean = false,
        filterBuildingId: Int = 0
    ) {
        // Loading is posted before the coroutine starts, so the loader appears right away; the
        // service callback posts false when a response arrives.
        _loading.postValue(true)
        if (showSwipeRefresh) {
            swipeToRefreshLoading.value = true
        }
        uiScope.launch {
            withContext(ioDispatcher) {
                // Check internet availability
                if (noInternetLiveData.value == false) {
                    // validateAuthorizedUser runs only when noInternetLiveData holds false; a null
                    // value, as before anything is posted, skips it. It launches its own
                    // coroutine, so the zone request below does not wait for it.
                    validateAuthorizedUser()
                }

                // Check if security token is not empty for API call
                if (!KSAppPreference.getSecurityToken().equals("")) {
                    commonUseCase.fetchZoneDetails(KSServiceCallback {
                        _loading.postValue(false)
                        if (showSwipeRefresh) {
                            swipeToRefreshLoading.value = false
                        }
                        // The callback delivers a generic response that is cast here; a response
                        // counts as valid only when its error is null.
                        val data = it as KSZoneDataResponse
                        // Check response success or not
                        if (data.error == null) {
                            // Response is valid
                            errorOccupancyStatus.value = false
                            // The response is stored in preferences as JSON for the next onCreate,
                            // read back and emitted. The flow value is then set to the received
                            // object itself, so collectors end on the live instance rather than
                            // the parsed copy.
                            viewModelScope.launch {
                                withContext(ioDispatcher) {
                                    val glimpseData = Gson().toJson(data)
                                    val key = stringPreferencesKey("glimpseDataList")
                                    commonUseCase.appContext.setValue(key, glimpseData)
                                    val value = commonUseCase.appContext.getValue(key)
                                    _glimpseDataResponseFlow.emit(
                                        Gson().fromJson(
                                            value,
                                            KSZoneDataResponse::class.java
                                        )
                                    )
                                    _glimpseDataResponseFlow.value = data
                                }
                            }
                            // A valid response clears every no-internet flag, including the
                            // pull-to-refresh flag left by a failed swipe refresh.
                            noInternetLiveData.postValue(false)
                            noInternetFound.value = false
                            pullToRefreshLoading.value = false
                            // The pickers and the full zone list are rebuilt only when no name is
                            // passed. markZoneAsFavorite forwards its own name, so with a
                            // non-empty name only the favorite and filter steps below run.
                            if (name.isEmpty()) {
                                DallanexLogger.i(TAG, "FetchZoneDetailsApiResponse : Success")
                                // The all-buildings option is added only if it is not already
                                // present; on the first valid response the list is empty, so it
                                // becomes the first entry.
                                var isAllOptionExist = false
                                for (element in filteredBuildingArrayList) {
                                    if (element.buildingId == AppUtils.allBuildingDummyOption.buildingId) {
                                        isAllOptionExist = true
                                    }
                                }
                                if (!isAllOptionExist) {
                                    filteredBuildingArrayList.add(AppUtils.allBuildingDummyOption)
                                }
                                // Same check for the all-floors option in the floor list.
                                var isAllFloorExist = false
                                for (element in filteredFloorArrayList) {
                                    if (element.floorId == AppUtils.allFloorDummyOption.floorId) {
                                        isAllFloorExist = true
                                    }
                                }
                                if (!isAllFloorExist) {
                                    filteredFloorArrayList.add(AppUtils.allFloorDummyOption)
                                }
                                // zoneArrayList is the source for every filter; _zoneList gets its
                                // own copy, so later clears of zoneArrayList do not change what
                                // the screen holds.
                                zoneArrayList.clear()
                                zoneArrayList.addAll(data.data?.buildingZoneInfoList
                                    ?: emptyList())
                                _zoneList.value = ArrayList(zoneArrayList)
                                // Only buildings that have at least one zone make it into the
                                // pickers, because both merges below match against this set.
                                for (buildingZoneInfo in zoneArrayList) {
                                    zoneBuildingsIdSet.add(buildingZoneInfo.buildingId)
                                }
                                zoneBuildingsIdSet.toSet().toMutableList()
                                // For each zone building id, each building in buildingInfoList
                                // with that id is added unless an entry with the same buildingId
                                // already exists. Example: zones in buildings 3 and 7 with
                                // buildingInfoList holding 3, 5 and 7 adds 3 and 7 but not 5.
                                for (buildingId in zoneBuildingsIdSet) {
                                    for (buildingCodesInfo in data.data?.buildingInfoList ?: emptyList()) {
                                        if (buildingCodesInfo.buildingId != null && buildingCodesInfo.buildingId == buildingId) {
                                            var isExist = false
                                            for (filtered in filteredBuildingArrayList) {
                                                if (filtered.buildingId == buildingCodesInfo.buildingId) {
                                                    isExist = true
                                                }
                                            }
                                            if (!isExist) {
                                                filteredBuildingArrayList.add(buildingCodesInfo)
                                            }
                                        }
                                    }
                                }
                                // Floors are matched by buildingId against the same set but
                                // checked for duplicates by floorId, so floor 12 of building 3 is
                                // added once even when many fetches return it.
                                for (buildingIds in zoneBuildingsIdSet) {
                                    for (buildingCodesInfo in data.data?.buildingFloorInfoList ?: emptyList()) {
                                        if (buildingCodesInfo.buildingId != null && buildingCodesInfo.buildingId == buildingIds) {
                                            var isExist = false
                                            for (filtered in filteredFloorArrayList) {
                                                if (filtered.floorId == buildingCodesInfo.floorId) {
                                                    isExist = true
                                                }
                                            }
                                            if (!isExist) {
                                                filteredFloorArrayList.add(buildingCodesInfo)
                                            }
                                        }
                                    }
                                }
                                // Fresh copies are handed to the state holders so they do not
                                // share the accumulating lists; clearing the old value first
                                // empties the instance the screen was last given.
                                val filteredBuildingList = ArrayList<KSZoneBuildingInfo>()
                                filteredBuildingList.addAll(filteredBuildingArrayList)
                                _buildingInfoList.value?.clear()
                                _buildingInfoList.value = filteredBuildingList
                                val filteredFloorList = ArrayList<KSZoneFloorInfo>()
                                filteredFloorList.addAll(filteredFloorArrayList)
                                floorInfoList.value?.clear()
                                // postValue delivers the floor list later on the main thread, so
                                // observers may see it after the building state has changed.
                                _floorInfoList.postValue(filteredFloorList)
                            }
                            // Call details to show only favorite items or the whole list
                            if (favClick && filterBuildingId == 0) {
                                zoneArrayList.clear()
                                zoneArrayList.addAll(data.data?.buildingZoneInfoList ?: emptyList())
                                // filterList gets building 0 here, so an empty search text
                                // restores the whole list.
                                filterList(zoneSearchTxt, filterBuildingId)
                            } else if (filterBuildingId != 0) {
                                // A null floor sends the filter down its building-only branch.
                                filterListOnBuildingIdNFloorId(filterBuildingId, null)
                            }
                            // Favorites come from zoneArrayList, the full list, not from
                            // _zoneList, so search and building filters do not shrink the favorite
                            // list.
                            val favoriteZoneArrayList: ArrayList<KSZoneInfo> = arrayListOf()
                            for (zone in zoneArrayList) {
                                if (zone.isFavorite) {
                                    favoriteZoneArrayList.add(zone)
                                }
                            }
                            _favZoneList.value = favoriteZoneArrayList
                        } else {
                            // Response is not valid
                            errorOccupancyStatus.value = true

                            // On failure, a cached response that has data is rendered through
                            // getGlimpseData with the same arguments, so the screen keeps showing
                            // zones.
                            if (_glimpseDataResponseFlow.value.data != null) {
                                getGlimpseData(favClick, name, filterBuildingId)
                            }

                            // Check for internet error or unauthorized user
                            if (data.error.code == 9000) {
                                // Code 9000 posts noInternetLiveData in both branches; only a
                                // swipe refresh also sets pullToRefreshLoading.
                                if (showSwipeRefresh) {
                                    pullToRefreshLoading.value = true
                                    noInternetLiveData.postValue(true)
                                } else {
                                    noInternetLiveData.postValue(true)
                                }
                                noInternetFound.value = true
                            } else if (data.error?.code == 9009) {
                                // Code 9009 raises the authorization check that the screen
                                // observes.
                                checkAuthorizeUserLiveData.postValue(true)
                            } else if (!data.error.description.isNullOrEmpty() && data.error.description == "Your account is no longer active, please contact your authorizer for more information.") {
                                // The deactivated popup is posted only when the description equals
                                // this exact text; the pair carries the text and a show flag.
                                showDeactivatedPopup.postValue(
                                    Pair(data.error.description, true)
                                )
                            }
                            DallanexLogger.i(
                                TAG, "FetchZoneDetailsApiResponse : Error"
                            )
                        }
                    })
                } else {
                    // With an empty security token no request is made and the authorization check
                    // is raised directly.
                    checkAuthorizeUserLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * Calls the [commonUseCase.validateAuthorizedUser] method to validate the user
     * and handles the result accordingly.
     */
    internal fun validateAuthorizedUser() {
        // Launches its own coroutine and returns at once. Only a response carrying an error posts
        // the flag; a success leaves it as it was.
        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.validateAuthorizedUser(
                    KSServiceCallback {
                        // Exceptions thrown inside the callback are logged and dropped, so the
                        // flag keeps its previous value.
                        try {
                            // Check if there is an error in the response
                            if (it.error != null) {
                                checkAuthorizeUserLiveData.postValue(true)
                            }
                        } catch (e: java.lang.Exception) {
                            DallanexLogger.i(TAG, "Exception in validateAuthorizedUser")
                        }
                    })
            }
        }
    }


    /**
     * Rebuilds the same lists as the success path of fetchZoneDetails, but from
     * glimpseDataResponseFlow.value instead of a fresh response; fetchZoneDetails calls it when a
     * request fails and the flow holds data.
     */
    internal fun getGlimpseData(
        favClick: Boolean,
        name: String,
        filterBuildingId: Int,
    ) {
        // Get data from flow & show values on screen


        if (name.isEmpty()) {
            DallanexLogger.i(TAG, "FetchZoneDetailsApiResponse : Success")
            var isAllOptionExist = false
            // Adds the all-buildings option only when it is absent, as the live path does.
            for (element in filteredBuildingArrayList) {
                if (element.buildingId == AppUtils.allBuildingDummyOption.buildingId) {
                    isAllOptionExist = true
                }
            }
            if (!isAllOptionExist) {
                filteredBuildingArrayList.add(AppUtils.allBuildingDummyOption)
            }
            var isAllFloorExist = false
            for (element in filteredFloorArrayList) {
                if (element.floorId == AppUtils.allFloorDummyOption.floorId) {
                    isAllFloorExist = true
                }
            }
            if (!isAllFloorExist) {
                filteredFloorArrayList.add(AppUtils.allFloorDummyOption)
            }
            // zoneArrayList is replaced by the cached zones, so filters and favorites work on
            // cached data until the next valid fetch.
            zoneArrayList.clear()
            zoneArrayList.addAll(glimpseDataResponseFlow.value.data?.buildingZoneInfoList
                ?: emptyList())
            _zoneList.value = ArrayList(zoneArrayList)
            for (buildingZoneInfo in zoneArrayList) {
                zoneBuildingsIdSet.add(buildingZoneInfo.buildingId)
            }
            zoneBuildingsIdSet.toSet().toMutableList()
            // Same merge as the live path. Entries are added only when missing, so running both
            // paths still leaves one entry per buildingId.
            for (buildingId in zoneBuildingsIdSet) {
                for (buildingCodesInfo in glimpseDataResponseFlow.value.data?.buildingInfoList
                    ?: emptyList()) {
                    if (buildingCodesInfo.buildingId != null && buildingCodesInfo.buildingId == buildingId) {
                        var isExist = false
                        for (filtered in filteredBuildingArrayList) {
                            if (filtered.buildingId == buildingCodesInfo.buildingId) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            filteredBuildingArrayList.add(buildingCodesInfo)
                        }
                    }
                }
            }
            // Floors from the cache are merged by floorId, matching the live path.
            for (buildingIds in zoneBuildingsIdSet) {
                for (buildingCodesInfo2 in glimpseDataResponseFlow.value.data?.buildingFloorInfoList
                    ?: emptyList()) {
                    if (buildingCodesInfo2.buildingId != null && buildingCodesInfo2.buildingId == buildingIds) {
                        var isExist2 = false
                        for (filtered in filteredFloorArrayList) {
                            if (filtered.floorId == buildingCodesInfo2.floorId) {
                                isExist2 = true
                            }
                        }
                        if (!isExist2) {
                            filteredFloorArrayList.add(buildingCodesInfo2)
                        }
                    }
                }
            }
            // Copies go to the state holders, and the previous instances are cleared first.
            val filteredBuildingList = ArrayList<KSZoneBuildingInfo>()
            filteredBuildingList.addAll(filteredBuildingArrayList)
            _buildingInfoList.value?.clear()
            _buildingInfoList.value = filteredBuildingList
            val filteredFloorList = ArrayList<KSZoneFloorInfo>()
            filteredFloorList.addAll(filteredFloorArrayList)
            floorInfoList.value?.clear()
            _floorInfoList.postValue(filteredFloorList)
        }
        // Call details to show only favorite items or the whole list
        if (favClick && filterBuildingId == 0) {
            zoneArrayList.clear()
            zoneArrayList.addAll(glimpseDataResponseFlow.value.data?.buildingZoneInfoList ?: emptyList())

            filterList(zoneSearchTxt, filterBuildingId)
        } else if (filterBuildingId != 0) {
            filterListOnBuildingIdNFloorId(filterBuildingId, null)
        }
        // Favorites are taken from the full cached zone list, not from the filtered one.
        val favoriteZoneArrayList: ArrayList<KSZoneInfo> = arrayListOf()
        for (zone in zoneArrayList) {
            if (zone.isFavorite) {
                favoriteZoneArrayList.add(zone)
            }
        }
        _favZoneList.value = favoriteZoneArrayList
    }

    /**
     * This function is responsible for marking a zone as a favorite.
     * @param addFavRequest The request object for adding a zone to favorites.
     * @param name The name of the zone (default is empty string).
     * @param filterBuildingId The building ID to filter the zone list (default is 0).
     */
    fun markZoneAsFavorite(
        addFavRequest: KSZoneSettingsModel,
        name: String = "",
        filterBuildingId: Int = 0
    ) {
        DallanexLogger.i(TAG, "markZoneAsFavorite request :" + Gson().toJson(addFavRequest))
        uiScope.launch {
            _loading.postValue(false)
            withContext(ioDispatcher) {
                try {
                    // A successful call fetches the whole zone list again with favClick true, so
                    // the favorite flags shown come from the new response. The caller's name and
                    // building filter carry into that fetch.
                    commonUseCase.markZoneAsFavorite(addFavRequest, KSServiceCallback {
                        _loading.postValue(false)
                        if (it != null && it.error == null) {
                            // Success
                            DallanexLogger.i(TAG, "MarkZoneAsFavoriteApiResponse : Success")
                            // fetchZoneDetails posts loading true again, so the loader returns
                            // until the new list arrives.
                            fetchZoneDetails(
                                favClick = true,
                                name = name,
                                filterBuildingId = filterBuildingId
                            )

                        } else {
                            // Error
                            DallanexLogger.i(
                                TAG,
                                "MarkZoneAsFavoriteApiResponse : Error :" + it.error.description
                            )
                            // Show error message and error alerts
                            if (it.error.code == 9000) {
                                // Error codes are handled as in the fetch path, except that no
                                // cached data is shown and neither pullToRefreshLoading nor
                                // noInternetFound is changed.
                                noInternetLiveData.postValue(true)
                            } else if (it.error?.code == 9009) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else if (!it.error.description.isNullOrEmpty() && it.error.description == "Your account is no longer active, please contact your authorizer for more information.") {
                                showDeactivatedPopup.postValue(Pair(it.error.description, true))
                            }
                        }
                    })
                } catch (e: Exception) {
                    // An exception thrown by the use case call is logged, and the screen state
                    // stays as it was.
                    DallanexLogger.e(TAG, "Exception in markZoneAsFavorite : " + e.message)
                }
            }
        }
    }

    /**
     * Application context taken from the use case and exposed to the screen.
     */
    val context: Context get() = commonUseCase.appContext

    /**
     * Filters the zone list by the given search text, or by building when the text is empty.
     *
     * @param name The search text.
     * @param buildingId The building ID to filter the zone list (default is 0).
     */
    fun filterList(name: String, buildingId: Int? = 0) {
        // The raw text is kept, so fetchZoneDetails can apply it again after a favorite change.
        zoneSearchTxt = name
        // Whitespace-only text counts as empty. Empty text with a building id narrows by building,
        // and 0 restores the full list. A null buildingId is not 0, so it goes to
        // filterListOnBuildingIdNFloorId with no floor, which leaves _zoneList empty.
        if (name.trim() == "") {
            if (buildingId != 0) {
                filterListOnBuildingIdNFloorId(buildingId, null)
            } else {
                _zoneList.value = ArrayList(zoneArrayList)
            }
        } else {
            // Case-insensitive substring match on zoneName in the current locale, ignoring any
            // building filter. For example, "lab" keeps "Main Lab 2". A null zone name becomes
            // empty and matches no non-empty text.
            val filteredList =
                zoneArrayList.filter { zone -> zone.zoneName.orEmpty().toLowerCase(Locale.current).contains(name.toLowerCase(Locale.current)) }

            _zoneList.value = ArrayList(filteredList)
        }
    }

    /**
     * This function is responsible for filtering the zones list based on building id and floor id. It filters the zones
     * list and updates the `_zoneList` variable.
     * @param buildingId The id of the building.
     * @param floorId The id of the floor.
     */
    fun filterListOnBuildingIdNFloorId(buildingId: Int?, floorId: Int?) {
        // The floor branch runs when a floor is given or the building is null; otherwise only
        // buildingId is compared.
        if (buildingId == null || floorId != null) {
            // flrId takes floorId once any zone lists that floor, and later zones are skipped
            // after the first hit. If no zone lists it, flrId stays 0, and for a non-zero floor
            // the filter below returns nothing.
            var flrId = 0
            for (i in zoneArrayList.indices) {
                if (flrId == 0) {
                    for (id in zoneArrayList[i].zoneFloorDescriptions.indices) {
                        if (zoneArrayList[i].zoneFloorDescriptions[id].floorId == floorId) {
                            flrId =
                                zoneArrayList[i].zoneFloorDescriptions[id].floorId
                        }
                    }
                }
            }
            // A zone passes only if it belongs to the given building and one of its floor
            // descriptions has the floor. Example: building 3 with floor 12 keeps building-3 zones
            // that list floor 12 and drops a building-4 zone on floor 12. A null buildingId
            // matches no zone.
            val filteredList = zoneArrayList.filter { zone ->
                (zone.buildingId == buildingId && floorId != null && flrId == floorId &&
                    zone.zoneFloorDescriptions.any { it.floorId == floorId })
            }

            _zoneList.value = ArrayList(filteredList)
        } else {
            // Without a floor, every zone in the building is kept, whatever its floors.
            val filteredList = zoneArrayList.filter { zone -> zone.buildingId == buildingId }
            _zoneList.value = ArrayList(filteredList)

        }
    }

    // Exposes the authorization check result as LiveData.
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        // Returns the private holder typed as LiveData, so callers can observe it but cannot post
        // to it.
        return checkAuthorizeUserLiveData
    }

}
