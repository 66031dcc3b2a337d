/*
 * Loads and edits a user's advanced settings: the mode of operation, the office start and end
 * times, and the working days. On each resume, getAppPreferences asks CommonUseCase on the IO
 * dispatcher for the primary card holder's saved preferences. Its callback fills the private hour
 * and minute fields and workDaysList, then posts the derived values to the LiveData the screen
 * observes. User actions change that same state through setRadioValue, the day toggles and
 * inTimeStr/outTimeStr, and each one updates saveEnable and the error flags. saveUserPreferences
 * builds a KSAdvanceSettingModel from those fields and reports the result through settingNavigate
 * and advancedSettingSave, while the 9009 and deactivated-account errors go to their own LiveData.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.ui.setTime
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSGetAppPreferenceResponse
import com.dallanex.kastlesdk.storage.preference.KSAdvanceSettingModel
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AdvanceUserSettingsViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val TAG = "AdvanceUserSettingsViewModel"
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _loadingPreference = MutableLiveData<Boolean>(false)
    val loadingPreference: LiveData<Boolean> get() = _loadingPreference

    /**
     * After a save answer that is neither 9009 nor the deactivated message, first is true and
     * second holds the server's error description, or an empty string on success.
     */
    val advancedSettingSave: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))

    /**
     * Posted as (true, "") when a save succeeds and as (false, description) for an ordinary save
     * error; it is never posted for the 9009 or deactivated cases.
     */
    private val _settingNavigate = MutableLiveData<Pair<Boolean, String>>(Pair(false, ""))
    val settingNavigate: LiveData<Pair<Boolean, String>> get() = _settingNavigate

    private val _saveLoading = MutableLiveData<Boolean>(false)
    val saveLoading: LiveData<Boolean> get() = _saveLoading

    /**
     * Starts from the mode stored locally by KSUserPreferenceUtil, then is overwritten by the
     * server response and by setRadioValue.
     */
    private val _radio1 =
        MutableLiveData<Int>(KSUserPreferenceUtil.getModeOfOperation())
    val radio1: LiveData<Int> get() = _radio1


    /**
     * True whenever workDaysList is empty; it is recomputed on load and on every day toggle.
     */
    public val errorworkDays: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Written only by inTimeStr and outTimeStr, from the comparison of the stored start and end
     * times.
     */
    public val errorTime: MutableState<Boolean> = mutableStateOf(false)


    /**
     * Reset to false in onCreate, set true by radio and day edits, and set to the inverse of
     * errorTime on each time change.
     */
    val saveEnable: MutableState<Boolean> = mutableStateOf(false)

    private val _monday = MutableLiveData<Boolean>(false)
    val monday: LiveData<Boolean> get() = _monday

    private val _tuesday = MutableLiveData<Boolean>(false)
    val tuesday: LiveData<Boolean> get() = _tuesday

    private val _wednesday = MutableLiveData<Boolean>(false)
    val wednesday: LiveData<Boolean> get() = _wednesday

    private val _thursday = MutableLiveData<Boolean>(false)
    val thursday: LiveData<Boolean> get() = _thursday

    private val _friday = MutableLiveData<Boolean>(false)
    val friday: LiveData<Boolean> get() = _friday

    private val _saturday = MutableLiveData<Boolean>(false)
    val saturday: LiveData<Boolean> get() = _saturday

    private val _sunday = MutableLiveData<Boolean>(false)
    val sunday: LiveData<Boolean> get() = _sunday

    /**
     * False only when the mode of operation is 4, both after loading and after a radio tap.
     */
    private val _workLayOutVisibility = MutableLiveData<Boolean>(false)
    val workLayOutVisibility: LiveData<Boolean> get() = _workLayOutVisibility

    /**
     * Both of these stay true until the server's list of available modes decides whether the
     * option is shown.
     */
    private val _handsFreeVisibility = MutableLiveData<Boolean>(true)
    val handsFreeVisibility: LiveData<Boolean> get() = _handsFreeVisibility

    private val _lowPowerVisibility = MutableLiveData<Boolean>(true)
    val lowPowerVisibility: LiveData<Boolean> get() = _lowPowerVisibility

    private val _foregroundVisibility = MutableLiveData<Boolean>(true)
    val foregroundVisibility: LiveData<Boolean> get() = _foregroundVisibility

    /**
     * Shows "Select" until a time is loaded from the server or picked by the user; setTime formats
     * the hour and minute.
     */
    private val _inTime = MutableLiveData<String>("Select")
    val inTime: LiveData<String> get() = _inTime

    private val _outTime = MutableLiveData<String>("Select")
    val outTime: LiveData<String> get() = _outTime

    /**
     * The numeric start and end times, kept beside the formatted strings so the time check and the
     * save model can use plain numbers. Hours below 12 are treated as morning.
     */
    private var inHour=0
    private var inMinutes=0
    private var outHour=0
    private var outMinutes=0


    // Application context from the use case.
    val context: Context get() = commonUseCase.appContext

    // Set to true when the backend answers with error code 9009.
    var checkAuthorizeUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> = checkAuthorizeUserLiveData

    // Work days as bit flags: Monday = 1, Tuesday = 2, ... Sunday = 64.
    private val workDaysList = arrayListOf<Int>()
    /**
     * Posted as (description, true) when an error's description matches the fixed
     * deactivated-account message exactly.
     */
    val showDeactivatedPopup = MutableLiveData<Pair<String,Boolean>>(Pair("",false))


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Keeps the save button disabled until the user edits something.
        saveEnable.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloads on every resume, so values saved elsewhere replace any unsaved edits on this
        // screen.
        getAppPreferences()
    }

    fun getAppPreferences() {
        uiScope.launch {
            // Raised before the request; both callback branches post false, so the spinner clears
            // on success and on error.
            _loadingPreference.postValue(true)
            withContext(ioDispatcher) {
                commonUseCase.apply {
                    getUserSettingsPreferences(
                        KSAppPreference.getPrimaryUserCardHolderId(),
                        KSServiceCallback { ksBaseResponseServer ->
                            if (ksBaseResponseServer != null && ksBaseResponseServer.error == null) {
                                DallanexLogger.i(
                                    TAG,
                                    "GetUserSettingsPreferencesApiResponse : Success"
                                )
                                // The cast and the data!! reads expect a
                                // KSGetAppPreferenceResponse that carries data whenever there is
                                // no error.
                                val response = ksBaseResponseServer as KSGetAppPreferenceResponse
                                // Cleared before addAll, so the server list replaces earlier local
                                // toggles instead of merging with them.
                                workDaysList.clear()
                                workDaysList.addAll(response.data!!.workingDaysList)
                                errorworkDays.value = workDaysList.isEmpty()
                                outHour = response.data!!.officeEndHours
                                outMinutes = response.data!!.officeEndMinutes
                                inHour = response.data!!.officeStartHours
                                inMinutes = response.data!!.officeStartMinutes
                                _outTime.postValue(setTime(outHour,outMinutes))
                                _inTime.postValue(setTime(inHour,inMinutes))

                                _radio1.value = response.data!!.modeOfOperation
                                // Mode 4 hides the work days and time layout; any other mode, for
                                // example 2, shows it.
                                if (response.data!!.modeOfOperation != 4) {
                                    _workLayOutVisibility.postValue(true)
                                } else {
                                    _workLayOutVisibility.postValue(false)
                                }
                                // The low-power option shows only if mode 2 is available, and the
                                // hands-free option only if mode 1 is.
                                if (response.data!!.availableModeOfOperations.contains(2)) {
                                    _lowPowerVisibility.postValue(true)
                                } else {
                                    _lowPowerVisibility.postValue(false)
                                }
                                if (response.data!!.availableModeOfOperations.contains(1)) {
                                    _handsFreeVisibility.postValue(true)
                                } else {
                                    _handsFreeVisibility.postValue(false)
                                }
                                // Runs after workDaysList holds the server list, so the day flags
                                // match what was loaded.
                                sendWorkDaysDataToUi()
                                _loadingPreference.postValue(false)
                            } else {
                                // Code 9009 is checked first, then the deactivated message; any
                                // other error is only logged before the spinner is cleared.
                                if (ksBaseResponseServer!!.error?.code == 9009)
                                    checkAuthorizeUserLiveData.postValue(true)
                                else if(!ksBaseResponseServer.error.description.isNullOrEmpty() &&
                                    ksBaseResponseServer.error.description == "Your account is no longer active, please contact your authorizer for more information.")
                                    showDeactivatedPopup.postValue(Pair(ksBaseResponseServer.error.description,true))
                                DallanexLogger.i(
                                    TAG,
                                    "GetUserSettingsPreferencesApiResponse : Error"
                                )
                                _loadingPreference.postValue(false)
                            }
                        })
                }
            }
        }
    }

    /**
     * Sets each day's LiveData from the presence of its flag. For example, a list of [1, 16] turns
     * Monday and Friday on and every other day off.
     */
    private fun sendWorkDaysDataToUi() {
        if (workDaysList.contains(1))
            _monday.postValue(true)
        else
            _monday.postValue(false)
        if (workDaysList.contains(2))
            _tuesday.postValue(true)
        else
            _tuesday.postValue(false)
        if (workDaysList.contains(4))
            _wednesday.postValue(true)
        else
            _wednesday.postValue(false)
        if (workDaysList.contains(8))
            _thursday.postValue(true)
        else
            _thursday.postValue(false)
        if (workDaysList.contains(16))
            _friday.postValue(true)
        else
            _friday.postValue(false)
        if (workDaysList.contains(32))
            _saturday.postValue(true)
        else
            _saturday.postValue(false)
        if (workDaysList.contains(64))
            _sunday.postValue(true)
        else
            _sunday.postValue(false)
        errorworkDays.value = workDaysList.isEmpty()

    }

    fun saveUserPreferences(modeOfOperation: Int) {
        // Posted before the coroutine starts, and cleared first thing in the callback whatever the
        // outcome.
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                // Uses the current fields, so the toggles and picked times are sent even if they
                // differ from the last load. The mode comes from the caller, not from _radio1.
                val saveModel = createSaveUserSettingModel(
                    modeOfOperation,
                    outMinutes,
                    outHour,
                    inMinutes,
                    inHour,
                    workDaysList
                )
                commonUseCase.saveAdvanceUserSettingsPreferences(
                    saveModel,
                    KSServiceCallback { ksBaseResponseServer ->
                        _loading.postValue(false)
                        // The branches run in order: 9009 sets the authorization flag, the exact
                        // deactivated message opens the popup, and anything else goes to
                        // settingNavigate and advancedSettingSave.
                        if (ksBaseResponseServer.error != null) {
                            DallanexLogger.i(
                                TAG,
                                "SaveAdvanceUserSettingsPreferencesResponse : Error"
                            )
                            if (ksBaseResponseServer.error.code == 9009)
                                checkAuthorizeUserLiveData.postValue(true)
                            else if(!ksBaseResponseServer.error.description.isNullOrEmpty() &&
                                ksBaseResponseServer.error.description == "Your account is no longer active, please contact your authorizer for more information.")
                                showDeactivatedPopup.postValue(Pair(ksBaseResponseServer.error.description,true))
                            else{
                                _settingNavigate.postValue(Pair(false, ksBaseResponseServer.error.description))
                                // The error is known to be non-null here, so this pair is always
                                // (true, description).
                                advancedSettingSave.value = Pair(
                                    ksBaseResponseServer.error != null,
                                    if (ksBaseResponseServer.error != null) ksBaseResponseServer.error.description else ""
                                )
                            }
                        } else {
                            DallanexLogger.i(
                                TAG,
                                "SaveAdvanceUserSettingsPreferencesResponse : Success"
                            )
                            // On success both outputs carry true and an empty message.
                            _settingNavigate.postValue(Pair(true, ""))
                            advancedSettingSave.value = Pair(
                                true,
                                ""
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The parameters list end before start, and the call in saveUserPreferences passes them in
     * that same order. The card holder id is read from KSAppPreference when the model is built,
     * the same source getAppPreferences uses.
     */
    private fun createSaveUserSettingModel(
        modeOfOperation: Int,
        officeEndMinutes: Int,
        officeEndHours: Int,
        officeStartMinutes: Int,
        officeStartHours: Int,
        workDayList: List<Int>
    ): KSAdvanceSettingModel {
        val model = KSAdvanceSettingModel()
        model.apply {
            this.officeEndMinutes = officeEndMinutes
            this.officeEndHours = officeEndHours
            this.officeStartMinutes = officeStartMinutes
            this.officeStartHours = officeStartHours
            this.modeOfOperation = modeOfOperation
            this.workingDaysList = workDayList
            this.cardholderID = KSAppPreference.getPrimaryUserCardHolderId()
        }
        DallanexLogger.i(TAG, "SaveAdvanceUserSettingsPreferencesRequest : Initiated")
        return model
    }

    /**
     * Tapping the selected 1 or 2 flips to the other one, and choosing 4 while on 2 gives 1. Any
     * other tap takes the value as given. For example, current 1 with a tap on 4 becomes 4.
     */
    fun setRadioValue(value: Int) {

        if (_radio1.value == 2 && value == 2) _radio1.value = 1
        else if (_radio1.value == 1 && value == 1) _radio1.value = 2
        else if (_radio1.value == 2 && value == 4) _radio1.value = 1
        else _radio1.value = value

        // Reads the updated _radio1. From 1, a tap on 4 gives 4 and hides the layout; from 2, a
        // tap on 4 gives 1 and keeps the layout shown.
        if (!(_radio1.value == 2 && value == 4) && !(_radio1.value == 4 && value == 4)) {
            _workLayOutVisibility.postValue(true)
        } else {
            _workLayOutVisibility.postValue(false)
        }
        // Any radio tap enables saving, even one that leaves the mode the same.
        saveEnable.value = true
    }


    /**
     * Each day toggle posts the opposite of the day's current membership, then flips the flag in
     * the list, so the checkbox and the list change together.
     */
    fun addOrRemoveMonday() {
        if (workDaysList.contains(1))
            _monday.postValue(false)
        else
            _monday.postValue(true)
        addOrRemoveWorkDays(1)
    }

    fun addOrRemoveTuesday() {
        if (workDaysList.contains(2))
            _tuesday.postValue(false)
        else
            _tuesday.postValue(true)
        addOrRemoveWorkDays(2)
    }

    fun addOrRemoveWednesday() {
        if (workDaysList.contains(4))
            _wednesday.postValue(false)
        else
            _wednesday.postValue(true)
        addOrRemoveWorkDays(4)
    }

    fun addOrRemoveThursday() {
        if (workDaysList.contains(8))
            _thursday.postValue(false)
        else
            _thursday.postValue(true)
        addOrRemoveWorkDays(8)
    }

    fun addOrRemoveFriday() {
        if (workDaysList.contains(16))
            _friday.postValue(false)
        else
            _friday.postValue(true)
        addOrRemoveWorkDays(16)
    }

    fun addOrRemoveSaturday() {
        if (workDaysList.contains(32))
            _saturday.postValue(false)
        else
            _saturday.postValue(true)
        addOrRemoveWorkDays(32)
    }

    fun addOrRemoveSunday() {
        if (workDaysList.contains(64))
            _sunday.postValue(false)
        else
            _sunday.postValue(true)
        addOrRemoveWorkDays(64)
    }

    /**
     * A flag is added only when absent, so toggling never creates duplicates. Removing the last
     * day sets errorworkDays to true.
     */
    fun addOrRemoveWorkDays(value: Int) {
        if (!workDaysList.contains(value))
            workDaysList.add(value)
        else
            workDaysList.remove(value)
        errorworkDays.value = workDaysList.isEmpty()
        saveEnable.value = true
    }

    fun inTimeStr(inHr: Int,inMin:Int) {
        _inTime.postValue(setTime(inHr,inMin))
        this.inHour=inHr
        this.inMinutes=inMin
        // Both time setters pass the end time first to isDateChanged, so the check keeps the same
        // meaning whichever picker changed.
        errorTime.value = (inHr == outHour) && (inMin==outMinutes)  || DateFormatterExtentions.isDateChanged(outHour,outMinutes,
            (outHour<12),inHr,inMin,(inHr<12))
        // A valid time re-enables saving even when nothing else changed, and an invalid one
        // disables it.
        saveEnable.value = !errorTime.value

    }

    fun outTimeStr(outHr: Int,outMin:Int) {
        _outTime.postValue(setTime(outHr,outMin))
        this.outHour=outHr
        this.outMinutes=outMin
        // Flags an error when the out time equals the in time, or when
        // DateFormatterExtentions.isDateChanged reports it for the two times. Each hour is passed
        // with an hour < 12 flag, e.g. 9:30 gives true and 17:00 gives false. The check uses the
        // stored in time, and inTimeStr runs the same check with the stored out time.
        errorTime.value = (inHour == outHr) && (inMinutes==outMin)  || DateFormatterExtentions.isDateChanged(outHr,outMin,
            (outHr<12),inHour,inMinutes,(inHour<12))

        saveEnable.value = !errorTime.value
    }




    /**
     * Returns a value and changes no state. A hidden work layout always enables the button, even
     * if saveEnable is false. Otherwise any day or time error disables it, and failing that
     * saveEnable decides. For example, a visible layout with no errors and saveEnable false gives
     * false.
     */
    fun enableDisableSubmitButton(
        workLayoutVisibility: Boolean,
        errorworkDays: Boolean,
        errorTime: Boolean,
        saveEnable: Boolean
    ): Boolean {
        var enabledSaveButton = saveEnable
        if (!workLayoutVisibility)
            enabledSaveButton = true
        else if (errorworkDays || errorTime) {
            enabledSaveButton = false
        }
        return enabledSaveButton

    }
}
