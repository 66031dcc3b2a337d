/*
 * Loads the user's elevator building and floor preferences through CommonUseCase on every resume,
 * and sends a chosen building and floor back to be saved. A load fills the building list, then
 * picks the first building that holds a default floor, and through
 * setDefaultFloorOnBuildingSelection its floor list and default floor; updateUiOnDoneClicked
 * applies bottom sheet choices to the same state. The screen reads LiveData for lists, selections,
 * loading and popups, and Compose MutableState for labels, ids, sheet visibility and snackbar and
 * error flags. Both service calls share one error mapping: code 9000 means no internet, 9009 means
 * the user must be re-authorized, a fixed deactivation message opens a popup, and anything else
 * lands in errorState.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.extensions.isNetworkAvailable
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.services.api.model.response.KSGetElevatorFloorPreferenceResponse
import com.dallanex.kastlesdk.services.api.model.response.KSSetElevatorFloorPreferenceResponse
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt builds this ViewModel with the injected use case and the dispatcher tagged IoDispatcher, on
 * which both service requests are started.
 */
@HiltViewModel
class ElevatorPrefrencesViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val TAG = "ElevatorPrefrencesViewModel"

    /**
     * True from a save request until its callback arrives, whatever the outcome; loads do not set
     * this flag.
     */
    internal val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    /**
     * Set from each successful load with the full server list, in server order;
     * updateUiOnDoneClicked falls back to its first entry.
     */
    internal val _buildingListLiveData: MutableLiveData<List<KSElevatorBuilding>> =
        MutableLiveData()
    val buildingListLiveData: LiveData<List<KSElevatorBuilding>> = _buildingListLiveData

    /**
     * Floor list of the selected building, posted by setDefaultFloorOnBuildingSelection and
     * directly on a building pick.
     */
    val _floorListLiveData: MutableLiveData<List<KSElevatorFloor>> =
        MutableLiveData()
    val floorListLiveData: LiveData<List<KSElevatorFloor>> = _floorListLiveData

    /**
     * The selected building as a whole object, set both from a load and from a bottom sheet pick.
     */
    val buildingLiveData: MutableLiveData<KSElevatorBuilding> = MutableLiveData()
    var buildingId = mutableStateOf(0)
    /**
     * Label for the selected building, built as address plus number in brackets, so address "Main
     * St" and number "4" give "Main St (4)"; the placeholder stays until a load finds a default
     * floor or the user picks a building.
     */
    var buildingNumber = mutableStateOf("Select Buildings")
    /**
     * Filled only from a bottom sheet building pick; a load leaves it as it was.
     */
    var buildingAddress = mutableStateOf("Select Buildings")
    /**
     * Number of the selected floor; keeps its previous text when the chosen building has no floor
     * flagged default.
     */
    var floorNumber = mutableStateOf("Select Floors")
    val floorLiveData: MutableLiveData<KSElevatorFloor> = MutableLiveData()

    /**
     * Set false whenever updateUiOnDoneClicked runs.
     */
    var bottomSheetVisible = mutableStateOf(false)
    val hideSnack: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set true after a successful save, and only while the device reports network.
     */
    val _snackBarVisibility: MutableState<Boolean> = mutableStateOf(false)
    /**
     * First value flags an error to show, second carries the message; a successful save stores
     * false together with the server's data text, or empty when that is null.
     */
    val errorState: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    /**
     * Posted true on error code 9009 from either call; read through checkAuthorizeUserLiveData.
     */
    private var checkAuthorizeUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Message plus show flag; posted only when a call fails with exactly the deactivation
     * description.
     */
    val showDeactivatedPopup = MutableLiveData<Pair<String, Boolean>>(Pair("", false))



    /**
     * Reloads preferences each time the observed lifecycle owner resumes, not only on first
     * display.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        getFloorList()
    }

    /**
     * Requests the stored preferences and, on success, derives the default building and floor from
     * the response before posting the list; nothing here raises the loading flag.
     */
    private fun getFloorList() {

        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.getElevatorFloorPreferences(KSServiceCallback { response ->
                    val floorResponse = response as KSGetElevatorFloorPreferenceResponse
                    if (floorResponse.error == null) {
                        DallanexLogger.i(
                            "getElevatorFloorPreferences",
                            "GetElevatorFloorPreferencesResponse : Success"
                        )

                        // Working copy that receives only the floor list, number and id of the
                        // matched building; it is what setDefaultFloorOnBuildingSelection reads,
                        // while buildingLiveData receives the server object itself.
                        var elevatorBuilding =
                            KSElevatorBuilding()
                        //get default building from list and show it's name
                        if (!floorResponse.data!!.elevatorBuildings.isEmpty() && floorResponse.data!!.elevatorBuildings != null) {
                            for (building in floorResponse.data!!.elevatorBuildings) {
                                // The first building with at least one default floor wins; with
                                // buildings A (no default) and B (floor 3 default), B is selected
                                // and the loop stops.
                                if (building.elevatorFloorList.any { it.isDefaultFloor }) {
                                    elevatorBuilding.elevatorFloorList = building.elevatorFloorList
                                    elevatorBuilding.buildingNumber = building.buildingNumber
                                    elevatorBuilding.buildingId = building.buildingId
                                    buildingId.value = building.buildingId ?: 0
                                    buildingNumber.value =
                                        building.buildingAddress + " (" + building.buildingNumber + ")"
                                    buildingLiveData.postValue(building)
                                    break
                                }
                            }
                            //get default floor from building flor list
                            setDefaultFloorOnBuildingSelection(elevatorBuilding)
                        }
                        // The full list is posted on every success, even when no building matched.
                        _buildingListLiveData.postValue(floorResponse.data!!.elevatorBuildings)
                    } else {
                        // 9000 is checked first, so a no-internet error never reaches the
                        // authorization or deactivation checks.
                        if (floorResponse.error.code == 9000)
                            noInternetLiveData.postValue(true)
                        else {
                            val error = floorResponse.error
                            // 9009 takes precedence over the description check; the deactivation
                            // popup needs a description equal to the fixed text, character for
                            // character.
                            if (error != null && error.code == 9009) {
                                checkAuthorizeUserLiveData.postValue(true)
                            } else
                            if (floorResponse.error.description != null && floorResponse.error.description.isNotEmpty() && floorResponse.error.description == "Your account is no longer active, please contact your authorizer for more information." ) {
                                showDeactivatedPopup.postValue(Pair(floorResponse.error.description, true))
                            }
                            else
                                errorState.value =
                                    Pair(true, floorResponse.error.description)
                        }
                        // Logged for every failure branch, after it has been routed.
                        DallanexLogger.e(
                            "getElevatorFloorPreferences",
                            "GetElevatorFloorPreferencesResponse : " + " Error"
                        )
                    }
                })
            }
        }
    }

    /**
     * Posts the building's floor list, then the first floor flagged default; with floors 1, 2
     * (default) and 3 (default), floor 2 is chosen. If no floor is flagged, floorLiveData and
     * floorNumber keep their previous values; a null floor list only logs.
     */
    fun setDefaultFloorOnBuildingSelection(elevatorBuilding: KSElevatorBuilding) {
        if (elevatorBuilding.elevatorFloorList != null) {

            _floorListLiveData.postValue(elevatorBuilding.elevatorFloorList)
            for (floor in elevatorBuilding.elevatorFloorList) {
                if (floor.isDefaultFloor) {
                    floorLiveData.postValue(floor)
                    floorNumber.value = floor.floorNumber.orEmpty()
                    break
                }
            }
        } else DallanexLogger.i("ElevatorEmpty", "Elevator building or Elevator floor List found null")

    }

    /**
     * Saves the given building id and floor; the building is sent as a new object carrying only
     * that id, so its other fields keep whatever defaults KSElevatorBuilding gives them. Loading
     * is raised before the request and cleared at the start of the callback.
     */
    fun saveElevatorPreferences(
        ksElevatorBuilding: Int,
        ksElevatorFloor: KSElevatorFloor
    ) {
        _loading.postValue(true)
        val ksBuilding = KSElevatorBuilding()
        ksBuilding.buildingId = ksElevatorBuilding
        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.saveElevatorFloorPreferences(
                    ksBuilding,
                    ksElevatorFloor,
                    KSServiceCallback { response ->
                        val elevatorPreferenceResponse = response as KSSetElevatorFloorPreferenceResponse
                        // Cleared before the result is inspected, so every outcome, success or
                        // error, ends the loading state.
                        _loading.postValue(false)
                        if (elevatorPreferenceResponse.error == null) {
                            DallanexLogger.i(
                                "saveElevatorFloorPreferencesSuccess",
                                "SaveElevatorFloorPreferencesResponse : Success"
                            )

                            errorState.value =
                                Pair(false, elevatorPreferenceResponse.data.orEmpty())
                            // Even after a successful save, the snackbar appears only if the
                            // device reports network; otherwise the no-internet signal fires
                            // instead.
                            if(commonUseCase.appContext.isNetworkAvailable())
                                _snackBarVisibility.value = true
                            else
                                noInternetLiveData.postValue(true)
                        } else {
                            // Same error routing as the load: 9000, then 9009, then the exact
                            // deactivation text, then errorState with the description.
                            if (elevatorPreferenceResponse.error.code == 9000)
                            {
                                noInternetLiveData.postValue(true)
                            }
                            else
                            {
                                var error = elevatorPreferenceResponse.error
                                if (error != null && error.code == 9009) {
                                    checkAuthorizeUserLiveData.postValue(true)
                                } else
                                if (elevatorPreferenceResponse.error.description != null && elevatorPreferenceResponse.error.description.isNotEmpty() && elevatorPreferenceResponse.error.description == "Your account is no longer active, please contact your authorizer for more information." ) {
                                    showDeactivatedPopup.postValue(Pair(elevatorPreferenceResponse.error.description, true))
                                }
                                else
                                    errorState.value =
                                        Pair(true, elevatorPreferenceResponse.error.description)
                            }
                            DallanexLogger.e(
                                "saveElevatorFloorPreferencesError",
                                "SaveElevatorFloorPreferencesResponse : " + " Error"
                            )
                        }
                    })
            }
        }
    }


    /**
     * Applies a bottom sheet Done press: clicked equal to "Floor" sets the floor, and any other
     * value is treated as a building choice. The sheet is closed first in every case.
     */
    fun updateUiOnDoneClicked(
        clicked: String, building: KSElevatorBuilding,
        floor: KSElevatorFloor, buildingList: List<KSElevatorBuilding>
    ) {

            bottomSheetVisible.value = false
            if (clicked == "Floor") {
                DallanexLogger.i("updateUiOnDoneClicked", "BottomSheetFloorClickCheck $clicked")
                // A floor with a null or empty number is ignored, leaving the previous floor and
                // label.
                if (!floor.floorNumber.isNullOrEmpty()) {
                    DallanexLogger.i("updateUiOnDoneClicked", "floor.floorNumber " + floor.floorNumber)
                    floorLiveData.postValue(floor)
                    floorNumber.value = floor.floorNumber.orEmpty()

                }
                DallanexLogger.i("updateUiOnDoneClicked", "floor.floorNumber " + floor.floorNumber)

            } else {
                DallanexLogger.i("updateUiOnDoneClicked", "BottomSheetFloorClickCheck $clicked")
                // An empty building list leaves all selection state untouched.
                if (!buildingList.isEmpty()) {
                    DallanexLogger.i("updateUiOnDoneClicked", "buildingList $buildingList")
                    // A building without a number counts as no choice, so the first list entry is
                    // selected instead.
                    if (building.buildingNumber == null) {
                        buildingId.value = buildingList[0].buildingId ?: 0

                        buildingAddress.value = buildingList[0].buildingAddress.orEmpty()
                        buildingNumber.value = buildingList[0].buildingAddress + " (" +buildingList[0].buildingNumber + ")"
                        _floorListLiveData.postValue(buildingList[0].elevatorFloorList)
                        // Also moves the floor to the new building's default floor, if it has one.
                        setDefaultFloorOnBuildingSelection(buildingList[0])
                        buildingLiveData.postValue(buildingList[0])
                    } else {
                        DallanexLogger.i("updateUiOnDoneClicked", "buildingList $buildingList")
                        // Here the picked building's own id, address, label and floors are
                        // applied; the floor label changes only when one of its floors is flagged
                        // default.
                        buildingId.value = building.buildingId ?: 0
                        buildingAddress.value = building.buildingAddress.orEmpty()
                        buildingNumber.value = building.buildingAddress + " (" + building.buildingNumber + ")"
                        _floorListLiveData.postValue(building.elevatorFloorList)
                        setDefaultFloorOnBuildingSelection(building)
                        buildingLiveData.postValue(building)
                    }
                }
            }


    }

    /**
     * Exposes the private authorization flag as read-only LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

}
