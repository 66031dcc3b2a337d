/*
 * Turns BLE reader and elevator scan callbacks into home-screen state: the door tile's text, color
 * and icon, the elevator floor list and destination floor, and the prompts that go with them. The
 * view model registers itself with commonUseCase for both callback kinds in onResume and
 * unregisters in onPause, so scan updates reach it only while it is resumed. The chosen in-car
 * floor and a 30-tick countdown are saved under "InCarFloorNumber" and "InCarCountDownTime".
 * onStop halts the timer but keeps those values, so onResume can restart the countdown from the
 * saved tick. For 2000 ms after an elevator unlock, scan callbacks are ignored. A tile tap goes
 * through layOutReaderProcessAction, which either posts a biometric request or sends an unlock for
 * the last scanned reader.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.extensions.isDallanexAlertInstalled
import com.dallanex.dallanexPresence.common.pkoc.KSPKOCCredentialsManager
import com.dallanex.dallanexPresence.common.ui.greenUnlock
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.common.ui.tileOrange
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BiometricStatus
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.CovidQuestionnaireRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.AppRatingAction
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.KSBLEElevatorCallback
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.logging.KSLogger
import com.dallanex.kastlesdk.services.api.model.KSError
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCallElevator
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSDDElevatorDescription
import com.dallanex.kastlesdk.services.api.model.request.KSAttestHealthModel
import com.dallanex.kastlesdk.services.api.model.response.KSAttestHealthStatusResponse
import com.dallanex.kastlesdk.services.api.model.response.KSBLEBeacon
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing both callback interfaces lets commonUseCase push reader and elevator events
 * straight into this object. The lifecycle overrides take a LifecycleOwner, so they run only while
 * this instance is observing a lifecycle.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel(), KSBLECallback,
    KSBLEElevatorCallback {

    /**
     * Starts true until checkLocationService posts the GPS provider state; it stays at its last
     * value if that check throws.
     */
    val _isGpsEnabled = MutableLiveData(true)
    val isGpsEnabled: LiveData<Boolean> = _isGpsEnabled
    /**
     * Nullable so the UI can tell an unknown state apart; checkBluetoothONorOFF sets it from
     * AppUtils in onCreate.
     */
    var isBluetoothOn = mutableStateOf<Boolean?>(false)
    val isDailyQuestionaireCalled = mutableStateOf<Boolean?>(false)


    /**
     * floorLiveData is the floor shown as the destination; floorListLiveData holds the floors
     * fetched for the current elevator readerId, and its first entry is the fallback in
     * selectTouchlessElevatorDestinationFloor.
     */
    val floorLiveData = MutableLiveData<KSElevatorFloor>()
    val floorListLiveData = MutableLiveData<List<KSElevatorFloor>>(emptyList())
    /**
     * True from startCountDown until cancelTimer. While it is true, elevator scans neither
     * overwrite floorLabel nor prompt a car reader for a floor.
     */
    var isCountDownIsRunning = mutableStateOf(false)
    var moreInformationDialog = mutableStateOf(false)
    var cancelDialog = mutableStateOf(false)
    var moreInformationText = mutableStateOf(false)
    var moreInformationNfcAddedDialog = mutableStateOf(false)

    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    internal val _isQuestionnaireSubscribed = MutableLiveData(false)
    val isQuestionnaireSubscribed: LiveData<Boolean> = _isQuestionnaireSubscribed
    /**
     * The reader model and its error are kept mutually exclusive: onBLEReaderScan posts the model
     * and clears the error, and onError posts the error and clears the model.
     */
    private val _mBLEReaderErrorModelLiveData = MutableLiveData<KSBLEReaderErrorModel?>(null)
    val mBLEReaderErrorModelLiveData: LiveData<KSBLEReaderErrorModel?> = _mBLEReaderErrorModelLiveData

    /**
     * Elevator counterpart of the pair above: setUiInElevatorSection clears this error and
     * onElevatorStateError clears the elevator model.
     */
    private val _mBLEElevatorErrorModelLiveData = MutableLiveData<KSBLEReaderErrorModel?>(null)
    val mBleElevatorErrorData: LiveData<KSBLEReaderErrorModel?> = _mBLEElevatorErrorModelLiveData

    /**
     * Starts as an empty model rather than null, so observers see a "no reader yet" model until
     * the first scan or error arrives.
     */
    private val _mCurrentBLEReaderModelLiveData = MutableLiveData<KSBLEReaderModel?>(
        KSBLEReaderModel()
    )
    val mCurrentBLEReaderModelLiveData: LiveData<KSBLEReaderModel?> = _mCurrentBLEReaderModelLiveData

    private val _mElevatorReaderLiveData = MutableLiveData<KSBLEElevatorReader?>(
        KSBLEElevatorReader()
    )
    val mElevatorReaderLiveData: LiveData<KSBLEElevatorReader?> = _mElevatorReaderLiveData

    val _isShowAppReviewRating = SingleLiveEvent<Boolean>()
    /**
     * Last scanned reader. onError clears only the LiveData copy, not this field, so a later tap
     * still targets the last reader that was seen.
     */
    private var mCurrentBLEReaderModel: KSBLEReaderModel? = null
    private var mCurrentBLEElevatorModel: KSBLEElevatorReader? = null
    /**
     * Short-lived copy used during a tap; connectToDevice always resets it to null before
     * returning.
     */
    private var mTappedReaderData: KSBLEReaderModel? = null
    var playStoreDialog = mutableStateOf(false)
    var readerDiscription = mutableStateOf("")
    var nfcDialogDescription = mutableStateOf("")
    var isDallanexAlertAppInstalled = mutableStateOf(false)
    var showElevatorSameFloorErrorUI = mutableStateOf(false)
    val errorMessageLiveData = SingleLiveEvent<String>()
    /**
     * Pair of message text and a visibility flag; it starts hidden with an empty message.
     */
    val showDeactivatedPopup = MutableLiveData(Pair("", false))
    private var mBLEReaderErrorModel: KSBLEReaderErrorModel? = null
    val bioMetricAuth = MutableLiveData<BiometricStatus>()
    var addLaterDigitalKey = mutableStateOf(false)
    val _showHideAttestDialog = MutableLiveData(false)
    private val _disAgreeLoading = MutableLiveData(false)
    val disAgreeLoading: LiveData<Boolean> = _disAgreeLoading
    val _snackBarVisibility = MutableLiveData(false)

    private val _attestStatusDateAndFlag = MutableLiveData(Pair("", false))
    val attestStatusDateAndFlag: LiveData<Pair<String, Boolean>> = _attestStatusDateAndFlag
    val ksAttestHealthResponseLiveData = SingleLiveEvent<ResultWrapper<KSAttestHealthStatusResponse>>()

    val _showProfileImage = MutableLiveData(false)
    val showProfileImage: LiveData<Boolean> = _showProfileImage
    val showToast = MutableLiveData(Pair("", false))
    var isOptOutEmployeeQuestionnaire = mutableStateOf(false)
    var isOptInQuestionnaireAccess = mutableStateOf(false)

    val isFirstTimeInRangeNeed = mutableStateOf(false)

    internal val _getCovidQuestionnaire = MutableLiveData<CovidQuestionnaireResponse?>()
    val getCovidQuestionnaire: LiveData<CovidQuestionnaireResponse?> = _getCovidQuestionnaire
    internal val _exempt = MutableLiveData(false)
    val exempt: LiveData<Boolean> = _exempt

    internal val _covidQuestionaireHeader = MutableLiveData("")
    val covidQuestionaireHeader: LiveData<String> = _covidQuestionaireHeader

    /**
     * Kept as a string and passed unchanged into CovidQuestionnaireRequest by
     * createQuestionnaireRequest.
     */
    var questionnaireId = "0"
    val floorLabel = mutableStateOf("")

    /**
     * Default tile state: palette index 0 and the lock icon. Only
     * setTileColorAndTitleByModeOfOperation and nfcEnabledCases change these three values.
     */
    val texts = mutableStateOf("Reader Out of Range")
    val color = mutableStateOf(getTileBackGroundColor(0))
    val icon = mutableStateOf(R.drawable.ic_lock_htile)
    val isKeyAdded = mutableStateOf(false)
    /**
     * Mirrors the stored "FirstTimeTileOpenNFC" flag so the NFC dialog is raised at most once per
     * stored flag.
     */
    private val isFirstTimeDialogForNfc = mutableStateOf(false)
    val isShowNFCDialog = mutableStateOf(false)
    /**
     * Set by the elevator onReaderUnlocked. For 2000 ms afterwards, both scan callbacks return
     * early. The initial 0 never suppresses anything.
     */
    private var mLastReaderUnlockedInMillis: Long = 0

    var checkAuthorizeUserLiveData = MutableLiveData<Boolean?>()

    /**
     * Background timer that drives the in-car countdown; onCleared and cancelTimer cancel it and
     * null it.
     */
    private var countDownTimer: Timer? = null
    /**
     * Number of elapsed countdown ticks. Each tick saves it as "InCarCountDownTime", and the
     * countdown stops when it reaches 30.
     */
    internal var goBackCountTime = 0
    internal var TAG = "HomeViewModel"

    private lateinit var locationManager: LocationManager

    var showDisagreePopup = mutableStateOf(false)

    /**
     * Short month and day format used for the attestation status label. It has no explicit locale,
     * so it uses the device default.
     */
    private val dfForHomeAgreeDisagree = SimpleDateFormat("MMM dd")
    /**
     * English-locale parser for the saved questionnaire time string, used whenever that string
     * does not contain "IST".
     */
    internal val simpleDateFormatToSave = SimpleDateFormat(
        "EEE MMM dd HH:mm:ss zzz yyyy",
        Locale.ENGLISH
    )
    /**
     * Default-locale parser, chosen only when the saved time string contains "IST".
     */
    private val simpleDateFormatToSaveIST =
        SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy")

    /**
     * Posted true by setUiInElevatorSection when a first-time in-range prompt is due for the
     * scanned elevator reader.
     */
    val _isFirstTimeInRange = MutableLiveData(false)
    val isFirstTimeInRange: LiveData<Boolean> = _isFirstTimeInRange
    /**
     * Holds an empty ApplicationResponse until JSON saved under "subscriptionsDataList" is parsed
     * in onCreate or onResume.
     */
    private val _applicationDataResponseFlow = MutableStateFlow(ApplicationResponse())
    val applicationDataResponseFlow: StateFlow<ApplicationResponse> =
        _applicationDataResponseFlow

    /**
     * True once a floor is chosen, whether by the dropdown, a scanned destination floor or a
     * restored countdown. cancelTimer resets it. Car readers with no destination use it to decide
     * between prompting and restoring the label.
     */
    val floorSelectedFromDropDown = mutableStateOf(false)
    /**
     * Drives the floor-selection prompt. It is raised only for car readers that report no
     * destination, with no countdown running and no floor chosen.
     */
    var showSelectFloor = mutableStateOf(false)
    /**
     * Saves the checkbox value asynchronously in a coroutine, so the call returns before the write
     * completes.
     */
    fun setDigitalKeyCheckBox(value: Boolean) {
        uiScope.launch {
            setValue(
                commonUseCase.appContext,
                booleanPreferencesKey("DigitalKeyCheckedBoxValue"),
                value
            )
        }
    }

    /**
     * The launched block loads saved state in order: GPS state, subscriptions, floor label, then
     * questionnaire status. The alert-app and Bluetooth checks below are not ordered after that
     * block.
     */
    @SuppressLint("SuspiciousIndentation", "SimpleDateFormat")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        uiScope.launch {
            checkLocationService()
            // Gson returns null for a missing (null) JSON string, and the elvis operator then
            // substitutes an empty response.
            _applicationDataResponseFlow.emit(
                Gson().fromJson(
                    getValue<String>(
                        commonUseCase.appContext,
                        stringPreferencesKey("subscriptionsDataList")
                    ), ApplicationResponse::class.java
                ) ?: ApplicationResponse()
            )

            floorLabel.value =
                getValue<String>(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber")
                )
                    ?: ""

            // With no saved response time, the string form of
            // DateFormatterExtentions.getPreviousDate() is passed on instead, and
            // questionnaireImplementation decides from that.
            val savedDate =
                getValue<String>(
                    commonUseCase.appContext,
                    stringPreferencesKey("QuestionnaireResponseTime")
                )
                    ?: DateFormatterExtentions.getPreviousDate().toString()

            DallanexLogger.i(TAG, "Questionnaire savedDate : $savedDate")

            DallanexLogger.i(TAG, "Questionnaire getPreviousDate : ${DateFormatterExtentions.getPreviousDate()}")
            // The agree flag defaults to false when "IsAgreed" was never saved.
            questionnaireImplementation(
                savedDate,
                getValue(
                    commonUseCase.appContext,
                    booleanPreferencesKey("IsAgreed")
                ) ?: false
            )
        }
        // Checks by package name whether a companion app is installed; the result feeds
        // isDallanexAlertAppInstalled for the UI.
        isDallanexAlertAppInstalled.value = commonUseCase.appContext
            .isDallanexAlertInstalled("com.dallanex.dallanexAlert")

        checkBluetoothONorOFF()
    }


    fun getDallanexManager(): DallanexManager = commonUseCase.dallanexManagerInstance

    /**
     * Reloads state that other screens may have changed, re-registers the callbacks that onPause
     * removed, and resumes any interrupted countdown.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Reset on every resume, so the UI has to raise it again if it is needed.
        isFirstTimeInRangeNeed.value = false
        uiScope.launch {
            isKeyAdded.value =
                getValue(commonUseCase.appContext, booleanPreferencesKey("NfcKeyAdded"))
                    ?: false

            getValue<String>(
                commonUseCase.appContext,
                stringPreferencesKey("subscriptionsDataList")
            )?.let {
                _applicationDataResponseFlow.emit(
                    Gson().fromJson(it, ApplicationResponse::class.java)
                )
            }
        }
        // Must stay paired with the unregister calls in onPause; only while registered do scan
        // callbacks update this view model.
        commonUseCase.registerReaderCallback(this)
        commonUseCase.registerElevatorCallback(this@HomeViewModel)

        uiScope.launch {
            getValue<Long>(
                getDallanexManager().getAppContext(),
                longPreferencesKey("InCarCountDownTime")
            )?.let {
                // A non-zero saved tick count means a countdown was cut short by onStop. Because
                // onStop leaves countDownTimer null, startCountDown keeps this count. Example:
                // stopped at 12, the countdown resumes and ticks 12 through 30, about 19 more
                // seconds.
                if (it.toInt() != 0) {
                    goBackCountTime = it.toInt()
                    floorSelectedFromDropDown.value = true
                    initializeCallElevatorTimer()
                }
            }

            // The widget flag is cleared before connecting so the unlock happens once per widget
            // launch. connectToDevice acts only if a reader has already been scanned into
            // mCurrentBLEReaderModel.
            if (getValue<Boolean>(
                    commonUseCase.appContext,
                    booleanPreferencesKey("isFromWidget")
                ) == true
            ) {
                setValue(
                    commonUseCase.appContext,
                    booleanPreferencesKey("isFromWidget"), false
                )
                delay(200)
                connectToDevice("isFromWidget")
            }
        }
    }


    /**
     * Posts instead of setting the value. Any exception is swallowed and leaves _isGpsEnabled
     * unchanged.
     */
    private fun checkLocationService() {
        try {
            locationManager = commonUseCase.appContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            _isGpsEnabled.postValue(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        } catch (ex: Exception) {
        }
    }

    /**
     * If AppUtils throws, the error is logged and isBluetoothOn keeps its previous value.
     */
    private fun checkBluetoothONorOFF() {
        try {
            isBluetoothOn.value = AppUtils.isBluetoothOnState()
        } catch (ex: Exception) {
            DallanexLogger.e(TAG, "checkBluetoothONorOFF exception : ${ex.message}")
        }
    }

    /**
     * Unregistering stops scan updates while the screen is not visible.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        commonUseCase.unRegisterReaderCallback()
        commonUseCase.unRegisterElevatorCallback()
        // Runs in its own IO scope, which is not tied to this view model's scope.
        CoroutineScope(Dispatchers.IO).launch {
            commonUseCase.stopBleService()
        }
    }

    /**
     * Process state notifications are ignored on this screen.
     */
    override fun notifyState(readerProcessErrorModel: KSBLEReaderErrorModel?) {

    }

    /**
     * A null error is ignored entirely. Otherwise the "more information" hint is hidden and the UI
     * is switched from the reader model to the error.
     */
    override fun onError(readerErrorModel: KSBLEReaderErrorModel?) {
        readerErrorModel?.let {
            DallanexLogger.i(TAG, "readerModel.readerErrorModel==${Gson().toJson(it)}")
            moreInformationText.value = false
            _mBLEReaderErrorModelLiveData.postValue(it)
            _mCurrentBLEReaderModelLiveData.postValue(null)
        }
    }

    /**
     * Door reader unlock: formats the reader's description into the unlocked message and sends it
     * as a one-shot event. Unlike the elevator overload, this does not start the 2000 ms
     * suppression window.
     */
    override fun onReaderUnlocked(readerInfo: KSBLEReaderModel?) {
        val str =
            commonUseCase.appContext
                .getString(R.string.label_reader_unlocked_message)
        errorMessageLiveData.postValue(
            String.format(
                str,
                readerInfo?.description
            )
        )
    }

    override fun onBLEReaderScan(readerModel: KSBLEReaderModel?) {
        // Example of the window check: unlock at 10000 ms, a scan at 11500 gives 12000 >= 11500
        // and is dropped, while a scan at 12001 is processed.
        DallanexLogger.i(TAG, "onBLEReaderScan.readerModel==${Gson().toJson(readerModel)}")
        //If this method calls Before 2 seconds of lastUnlocked then return from here
        if (mLastReaderUnlockedInMillis + 2000 >= System.currentTimeMillis()) {
            DallanexLogger.i(TAG, "onBLEReaderScan: Door last open unlocking before 2 seconds")
            return
        }
        KSLogger.i(
            null, "Info", "onReaderProcessUpdate: readerId: " + readerModel?.readerId
        )
        // The tile is restyled before the new model is stored and posted, and any earlier error
        // model is dropped.
        setTileColorAndTitleByModeOfOperation(readerModel)
        mBLEReaderErrorModel = null
        mCurrentBLEReaderModel = readerModel
        _mCurrentBLEReaderModelLiveData.postValue(readerModel)
        _mBLEReaderErrorModelLiveData.postValue(null)
    }

    /**
     * Same 2000 ms suppression as onBLEReaderScan. After that, elevator readers restyle the tile
     * through the same method, since they are passed as reader models.
     */
    override fun onBLEElevatorReaderScan(elevatorModel: KSBLEElevatorReader?) {
        DallanexLogger.i(TAG, "onBLEElevatorReaderScan: Door last open unlocking before 2 seconds")
        //If this method calls Before 2 seconds of lastUnlocked then return from here
        if (mLastReaderUnlockedInMillis + 2000 >= System.currentTimeMillis()) {
            DallanexLogger.i(TAG, "onBLEElevatorReaderScan: Door last open unlocking before 2 seconds")
            return
        }
        setTileColorAndTitleByModeOfOperation(elevatorModel)
        setUiInElevatorSection(elevatorModel)
    }

    /**
     * Called by the elevator scan callback and by onBLEElevatorBeaconScan. It stores and posts the
     * model, then runs two independent coroutines: one decides on the first-time in-range prompt,
     * the other resolves the floor and updates the floor UI.
     */
    private fun setUiInElevatorSection(elevatorModel: KSBLEElevatorReader?) {
        DallanexLogger.i(TAG, "onBLEElevatorReaderScan.elevatorModel==$elevatorModel")
        mCurrentBLEElevatorModel = elevatorModel
        _mElevatorReaderLiveData.postValue(elevatorModel)
        _mBLEElevatorErrorModelLiveData.postValue(null)
        // The prompt is considered when "isFirstTimeInRange" is true or was never saved. Only type
        // CI hallway, type CI car and destination dispatch hallway readers qualify.
        uiScope.launch {
            if (getValue<Boolean>(
                    commonUseCase.appContext,
                    booleanPreferencesKey("isFirstTimeInRange")
                ) != false
            ) {
                // The model is dereferenced with !!, so this path assumes a non-null elevator
                // model.
                if (elevatorModel!!.isTypeCIHallwayReader || elevatorModel.isTypeCIElevatorCarReader || elevatorModel.isDestinationDispatchHallwayReader) {
                    // Destination dispatch readers check the "ddCount" counter, and the launch
                    // ends there. A counter that is missing or any value other than 1 raises the
                    // prompt.
                    if (elevatorModel.isDestinationDispatchHallwayReader &&
                        getValue<Int>(
                            commonUseCase.appContext,
                            intPreferencesKey("ddCount")
                        ) != 1
                    ) {
                        _isFirstTimeInRange.postValue(true)
                        return@launch
                    }
                    // Type CI readers use the separate "nonDdCount" counter, with the same rule:
                    // anything except 1 raises the prompt.
                    if (elevatorModel.isTypeCIHallwayReader || elevatorModel.isTypeCIElevatorCarReader) {
                        if (getValue<Int>(
                                commonUseCase.appContext,
                                intPreferencesKey("nonDdCount")
                            ) != 1
                        ) {
                            _isFirstTimeInRange.postValue(true)
                        }
                    }
                }
            }
        }

        // The saved in-car floor wins. Only when none is saved is the scan's destination floor
        // label adopted and saved.
        uiScope.launch {
            var floorNumber = getValue<String>(
                getDallanexManager().getAppContext(),
                stringPreferencesKey("InCarFloorNumber")
            ) ?: ""
            if (floorNumber.isNullOrEmpty()) {
                elevatorModel?.destinationFloor?.also { samedestinationfloor ->
                    floorNumber = samedestinationfloor.buttonLabel ?: ""
                    setValue(
                        getDallanexManager().getAppContext(),
                        stringPreferencesKey("InCarFloorNumber"), samedestinationfloor.buttonLabel ?: ""
                    )
                }
            }
            // With a floor known and the car door open while a floor is chosen, the countdown
            // restarts from tick 0.
            if (floorNumber != "" && elevatorModel!!.isDoorOpened && elevatorModel.isTypeCIElevatorCarReader && floorSelectedFromDropDown.value) {
                goBackCountTime = 0
                initializeCallElevatorTimer()
            }

            // While the home bottom sheet is visible, the floor list and floor selection are left
            // untouched.
            if (AppUtils.homebottomSheetVisible.value == true) return@launch
            appReviewRating(AppRatingAction.ELEVATOR)
            // The floor list is fetched for the scanned readerId, or for readerId 0 when the model
            // is null.
            val interactor = DallanexManager.getInstance().fetchElevatorInteractor()
            val elevatorFloor = interactor.getElevatorFloorList(elevatorModel?.readerId ?: 0)
            floorListLiveData.postValue(elevatorFloor)
            // Without a destination floor, readers other than the elevator car fall back to the default floor
            when {
                // Case 1: no destination and not a car reader. The fetched list is attached to the
                // model so getDefaultFloor can pick from it.
                elevatorModel?.destinationFloor == null && !elevatorModel!!.isTypeCIElevatorCarReader -> {
                    elevatorModel.elevatorFloorList = elevatorFloor
                    floorLiveData.postValue(getDefaultFloor(elevatorModel))
                    DallanexLogger.e(
                        TAG,
                        "onBLEElevatorReaderScan:  main if" + Gson().toJson(
                            elevatorModel.destinationFloor ?: "{} "
                        )
                    )
                }

                // Case 2: a car reader with no destination. With no countdown and no chosen floor,
                // the user is asked to pick one; otherwise the label is restored from the saved
                // floor.
                elevatorModel!!.destinationFloor == null && elevatorModel.isTypeCIElevatorCarReader -> {
                    if (isCountDownIsRunning.value == false && !floorSelectedFromDropDown.value) {
                        showSelectFloor.value = true
                    } else {
                        uiScope.launch {
                            elevatorFloorSelectionTask()
                        }
                    }
                    DallanexLogger.e(
                        TAG,
                        "onBLEElevatorReaderScan: if " + Gson().toJson(
                            elevatorModel.destinationFloor ?: "{} "
                        )
                    )
                }

                else -> {
                    // Case 3: the reader reports a destination. An open hallway door saves that
                    // floor so the car reader can restore it later.
                    if (elevatorModel.isDoorOpened && elevatorModel.isTypeCIHallwayReader) {
                        uiScope.launch {
                            doorOpenedHallwayTask(elevatorModel)
                        }

                    }
                    // A reported destination counts as a chosen floor and hides the prompt. A
                    // running countdown keeps the label the user already sees.
                    showSelectFloor.value = false
                    floorSelectedFromDropDown.value = true
                    if (isCountDownIsRunning.value == false) {
                        floorLabel.value = elevatorModel.destinationFloor.buttonLabel ?: ""
                    }
                    floorLiveData.postValue(elevatorModel.destinationFloor)
                    DallanexLogger.e(
                        TAG,
                        "onBLEElevatorReaderScan: else " + Gson().toJson(
                            elevatorModel.destinationFloor ?: "{} "
                        )
                    )
                }
            }
        }
    }

    /**
     * Restores the floor label from the saved "InCarFloorNumber", or shows it blank when nothing
     * is saved.
     */
    private suspend fun elevatorFloorSelectionTask() {
        floorLabel.value = getValue<String>(
            getDallanexManager().getAppContext(),
            stringPreferencesKey("InCarFloorNumber")
        ) ?: ""
    }

    /**
     * Saves the hallway reader's destination label, or an empty string when the model has no
     * destination floor.
     */
    private suspend fun doorOpenedHallwayTask(elevatorModel: KSBLEElevatorReader) {
        setValue(
            getDallanexManager().getAppContext(),
            stringPreferencesKey("InCarFloorNumber"),
            elevatorModel.destinationFloor?.buttonLabel ?: ""
        )
    }

    /**
     * Only logged; the description is not used on this screen.
     */
    override fun onFetchDDElevatorDescription(p0: KSDDElevatorDescription?) {
        DallanexLogger.i(TAG, "onFetchDDElevatorDescription")
    }

    /**
     * Handles a tile tap. There is no action without a scanned reader or in zone 1. For modes 4
     * and 5 no unlock is sent here; a BiometricStatus is posted to bioMetricAuth instead.
     */
    fun layOutReaderProcessAction() {
        if (mCurrentBLEReaderModel == null || mCurrentBLEReaderModel?.readerZone == 1) {
            DallanexLogger.i(
                "mCurrentBLEReaderModel",
                "mCurrentBLEReaderModel is null that why returning"
            )
            return
        }
        // Stores the tapped reader only for the log below, because connectToDevice takes its own
        // copy again.
        mTappedReaderData = mCurrentBLEReaderModel
        DallanexLogger.i(
            "mTappedReaderData","" + " ReaderId : " + mTappedReaderData?.readerId
                    + " Reader Zone : " + mTappedReaderData?.readerZone
                    + " Reader Discription : " + mTappedReaderData?.readerRSSI
        )

        if (mTappedReaderData?.readerModeOfOperation == 4) { // Biometric authentication with PIN
            setBiometricStatus(BioMetricInitTab(init = "withPin"))
        } else if (mTappedReaderData?.readerModeOfOperation == 5) // Biometric authentication without PIN
        {
            setBiometricStatus(BioMetricInitTab(init = ""))

        } else { // Any other mode unlocks directly
            connectToDevice("isFromTile")
        }
    }

    /**
     * Synchronized on this instance, so it cannot interleave with
     * selectTouchlessElevatorDestinationFloor. The isFrom value is only logged.
     */
    @Synchronized
    fun connectToDevice(isFrom: String) {
        DallanexLogger.i("connectToDevice===", "isFrom === $isFrom")
        mTappedReaderData = mCurrentBLEReaderModel
        mTappedReaderData?.apply {
            DallanexLogger.i(
                "connectToDevice",
                "mTappedReaderDataReaderId=== ${mTappedReaderData?.readerId}"
            )
            // Zone 1 is treated as outside the presence zone, and no unlock is sent.
            if (readerZone == 1) {
                DallanexLogger.i("connectToDevice", "Not in Presence Zone")
            } else {
                // Only the readerId is copied into a fresh model for unlockReader; other fields of
                // the scanned model are not sent.
                val readerModel =
                    KSBLEReaderModel().apply {
                        this.readerId = mTappedReaderData?.readerId ?: 0
                    }
                commonUseCase.dallanexManagerInstance.apply {
                    fetchReaderInteractor().unlockReader(readerModel)
                }
            }
        }
        mTappedReaderData = null
    }

    /**
     * Picks the floor to show when a reader reports no destination. It returns null for a null or
     * empty list, otherwise the first floor flagged as default, otherwise the first floor.
     * Example: [A, B(default), C] gives B, and [A, B] with no default gives A.
     */
    private fun getDefaultFloor(ksBleElevatorReader: KSBLEElevatorReader): KSElevatorFloor? {
        DallanexLogger.i(
            TAG,
            "getDefaultFloor:ksBleElevatorReader.elevatorFloorList==" + ksBleElevatorReader.elevatorFloorList
        )
        if (ksBleElevatorReader.elevatorFloorList.isNullOrEmpty()) {
            return null
        }
        val floorList = ksBleElevatorReader.elevatorFloorList
        floorList?.forEach { floor ->
            if (floor.isDefaultFloor) {
                return floor
            }
        }
        return floorList!![0]
    }

    /**
     * Process updates are ignored on this screen.
     */
    override fun onReaderProcessUpdate(readerProcessModel: KSBLEReaderModel?) {

    }

    /**
     * Builds an elevator reader model from a beacon and sends it through setUiInElevatorSection.
     * This path skips the 2000 ms suppression and the tile restyling. Example: readerConfig 6
     * (binary 110) AND 2 is 2, so destination dispatch; readerConfig 5 (binary 101) gives 0, so
     * type CI hallway. A missing beacon yields readerConfig 0 and readerId 0.
     */
    override fun onBLEElevatorBeaconScan(p0: KSBLEBeacon?) {
        DallanexLogger.i("BeaconModel", "onBLEElevatorBeaconScan")
        val readerConfig = p0?.readerConfig ?: 0
        val ksBLEElevatorReader = KSBLEElevatorReader()
        var isDD = false
        if (readerConfig and 2 == 2) {
            isDD = true
        }
        ksBLEElevatorReader.let {
            it.readerId = p0?.readerId ?: 0
            it.setIsSmartElevatorReader(true)
            it.setIsTypeCIHallwayReader(!isDD)
            it.setIsDDHallwayReader(isDD)
            //Set destination floor
            p0?.beaconDestinationFloor?.let { beaconFloor ->
                val ksElevatorFloor = KSElevatorFloor()
                ksElevatorFloor.apply {
                    floorId = beaconFloor.floorId
                    floorNumber = beaconFloor.floorNumber
                    buttonLabel = beaconFloor.floorLabel
                }
                // Only floorId, floorNumber and the label (as buttonLabel) are carried over from
                // the beacon's destination floor.
                it.destinationFloor = ksElevatorFloor
            }
            setUiInElevatorSection(it)
        }
    }

    /**
     * Posts the error (which may be null) and clears the elevator model, mirroring onError for
     * door readers.
     */
    override fun onElevatorStateError(elevatorReaderError: KSBLEReaderErrorModel?) {
        DallanexLogger.i(TAG, "onElevatorStateError:elevatorReaderError==" + Gson().toJson(elevatorReaderError))
        moreInformationText.value = false
        _mBLEElevatorErrorModelLiveData.postValue(elevatorReaderError)
        _mElevatorReaderLiveData.postValue(null)
        // Error code 102 switches on the same-floor error UI; getElevatorErrorMessage also treats
        // 102 apart from the others.
        showElevatorSameFloorErrorUI.value =
            elevatorReaderError != null && elevatorReaderError.errorCode == 102
    }

    /**
     * The call response is only logged.
     */
    override fun onCallElevatorResponse(p0: KSCallElevator?, p1: KSError?) {
        DallanexLogger.i("HomeViewModel", "onCallElevatorResponse")
    }

    /**
     * Starts the 2000 ms window during which onBLEReaderScan and onBLEElevatorReaderScan ignore
     * scans.
     */
    override fun onReaderUnlocked(p0: KSBLEElevatorReader?) {
        mLastReaderUnlockedInMillis = System.currentTimeMillis()
        DallanexLogger.i(TAG, "onReaderUnlocked")
    }

    override fun onCurrentDestinationFloorFetched(p0: KSElevatorFloor?) {
        DallanexLogger.i(TAG, "onCurrentDestinationFloorFetched")
    }

    override fun onCurrentSourceFloorFetched(p0: KSElevatorFloor?) {
        DallanexLogger.i(TAG, "onCurrentSourceFloorFetched")
    }

    override fun onDestinationFloorWrite(elevatorReader: KSBLEElevatorReader?) {
    }

    /**
     * Called when a floor is picked. A null floor, or one with no floorId, falls back to the first
     * floor of floorListLiveData. "Select Floor" is shown when there is no list. Both branches
     * hide the prompt, mark a floor as chosen, save the label and pass a floor carrying only
     * floorId to commonUseCase.setCurrentDestinationFloor.
     */
    @Synchronized
    fun selectTouchlessElevatorDestinationFloor(
        elevatorFloor: KSElevatorFloor?
    ) {
        DallanexLogger.i(TAG, "elevatorFloor==$elevatorFloor")
        var floorDetail = elevatorFloor
        if (elevatorFloor == null || elevatorFloor.floorId == null) {
            floorDetail = floorListLiveData.value?.firstOrNull()
            showSelectFloor.value = false
            floorSelectedFromDropDown.value = true
            floorLabel.value = floorDetail?.buttonLabel ?: "Select Floor"
            // With no fallback floor available, floorId 0 is sent.
            val sourceFloor = KSElevatorFloor().apply {
                floorId = floorDetail?.floorId ?: 0
            }
            uiScope.launch {
                setValue(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber"),
                    floorDetail?.buttonLabel.orEmpty()
                )
            }
            // Nothing is posted when the list is empty, so the previous floorLiveData value
            // remains.
            floorDetail?.let { floorLiveData.postValue(it) }
            commonUseCase.setCurrentDestinationFloor(sourceFloor)
            uiScope.launch {
                setValue(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber"),
                    floorDetail?.buttonLabel.orEmpty()
                )
            }
        } else {
            // An explicit floor with an id is used as given.
            showSelectFloor.value = false
            floorSelectedFromDropDown.value = true
            floorLabel.value =
                elevatorFloor.buttonLabel ?: "Select Floor"
            val sourceFloor = KSElevatorFloor().apply {
                floorId = elevatorFloor.floorId
            }
            uiScope.launch {
                setValue(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber"),
                    elevatorFloor.buttonLabel.orEmpty()
                )
            }
            floorLiveData.postValue(elevatorFloor)
            commonUseCase.setCurrentDestinationFloor(sourceFloor)
            uiScope.launch {
                setValue(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber"), elevatorFloor.buttonLabel.orEmpty()
                )
            }
        }
    }

    /**
     * Runs on ioDispatcher. invokeApiRequest keeps disAgreeLoading true for the whole
     * invokeApiCoroutine call.
     */
    fun invokeApi(isAgree: Boolean, questionnaireId: Int?, versionNumber: String?) {
        uiScope.launch {
            withContext(ioDispatcher) {
                invokeApiRequest(isAgree, questionnaireId, versionNumber)
            }
        }
    }

    /**
     * Loading is cleared only after invokeApiCoroutine returns normally.
     */
    private suspend fun invokeApiRequest(isAgree: Boolean, questionnaireId: Int?, versionNumber: String?) {
        _disAgreeLoading.postValue(true)
        invokeApiCoroutine(isAgree, questionnaireId, versionNumber)
        _disAgreeLoading.postValue(false)
    }


    /**
     * Decides between showing the attestation dialog and showing the last response. When
     * AppUtils.isQuestionnaire reports true, the dialog is posted with today's short date and the
     * flag false. Otherwise the saved time is parsed and shown with the saved agree flag.
     */
    internal fun questionnaireImplementation(questionnaireResponseTime: String, isAgree: Boolean) {
        DallanexLogger.i(TAG, " questionnaireResponseTime: $questionnaireResponseTime")

        if (AppUtils.isQuestionnaire(
                questionnaireResponseTime
            ) as Boolean
        ) {
            _showHideAttestDialog.postValue(true)
            val formatedDate = dfForHomeAgreeDisagree.format(Date().time)
            _attestStatusDateAndFlag.postValue(Pair(formatedDate, false))
            return
        } else {
            isDailyQuestionaireCalled.value = true

            try {
                var formatedDate = ""
                // Picks the parser by whether the saved string contains "IST". If parsing fails,
                // the exception is logged and attestStatusDateAndFlag keeps its old value.
                if (questionnaireResponseTime.contains("IST")) {
                    val date =
                        simpleDateFormatToSaveIST.parse(questionnaireResponseTime)
                    formatedDate = dfForHomeAgreeDisagree.format(date!!.time)
                } else {
                    val simpleDate =
                        simpleDateFormatToSave.parse(questionnaireResponseTime)
                    formatedDate = dfForHomeAgreeDisagree.format(simpleDate!!.time)
                }

                _attestStatusDateAndFlag.postValue(Pair(formatedDate, isAgree))
            } catch (ex: Exception) {
                DallanexLogger.e(TAG, " date format exception: ${ex.message}")
            }
        }
    }

    /**
     * Builds the attestation request. A null questionnaireId becomes 0, and versionNumber must be
     * a whole number or it becomes 0. Example: "3" gives 3, while "3.1" or null gives 0.
     */
    internal fun createAttestHealthRequest(
        isAgree: Boolean,
        questionnaireId: Int?,
        versionNumber: String?
    ): KSAttestHealthModel {

        var attestRequest = KSAttestHealthModel().apply {
            userAgreeConsent = isAgree
            this.questionnaireID = questionnaireId ?: 0
            this.versionNumber = versionNumber?.toIntOrNull() ?: 0
        }

        DallanexLogger.i(
            TAG,
            "SetQuestionnaireApiRequest : Initiated :" + Gson().toJson(attestRequest)
        )

        return attestRequest
    }

    /**
     * The loading indicator is shown only when click is true, and it is reset to false after
     * invokeApiForQuestionaireCoroutine returns.
     */
    fun invokeApiForQuestionaire(click: Boolean) {
        uiScope.launch {
            withContext(ioDispatcher) {
                invokeApiForQuestionaireRequest(click)
            }
        }
    }

    private suspend fun invokeApiForQuestionaireRequest(click: Boolean) {
        _loading.postValue(click)
        invokeApiForQuestionaireCoroutine(click)
        _loading.postValue(false)
    }

    /**
     * The launched createQuestionnaireRequestCoroutine is not awaited, and the method returns at
     * once.
     */
    internal fun createQuestionnaireRequest(): CovidQuestionnaireRequest {
        uiScope.launch {
            withContext(ioDispatcher) {
                createQuestionnaireRequestCoroutine()
            }
        }

        DallanexLogger.i(
            TAG, "QuestionnaireApiRequest : Initiated : " + Gson().toJson(
                CovidQuestionnaireRequest(
                    questionnaireId, KSAppPreference.getAppVersion()
                )
            )
        )
        // The request uses the current questionnaireId field and the stored app version.
        return CovidQuestionnaireRequest(
            questionnaireId,
            KSAppPreference.getAppVersion()
        )
    }

    private fun createQuestionnaireRequestTask() {
        _covidQuestionaireHeader.postValue("")
    }

    /**
     * Cancels the countdown timer so its thread does not outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Returns the same MutableLiveData, typed as read-only LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean?> {
        return checkAuthorizeUserLiveData
    }


    /**
     * Builds a redirect URL. It carries the card holder GUID plus the digital signature and nonce
     * that KSPKOCCredentialsManager returns for the primary card holder id.
     */
    fun callUrlWithDSAndNonce(): String {
        val digitalSignatureDetails =
            KSPKOCCredentialsManager.getDigitalSignatureDetails(KSAppPreference.getPrimaryUserCardHolderId())

        return "https://portal.example/redirect/navigatetoalertapp?chguid=" + KSAppPreference.getCardHolderGUID() + "&DS=" + digitalSignatureDetails?.digitalSignature + "&nonce=" + digitalSignatureDetails?.nonce + "&tokenIdentifier={TOKEN_IDENTIFIER_PLACEHOLDER}"
    }

    /**
     * Posts the value, so it can be called from any thread.
     */
    fun setBiometricStatus(status: BiometricStatus) {
        bioMetricAuth.postValue(status)
    }

    fun initializeCallElevatorTimer() {
        startCountDown()
    }


    /**
     * Replacing a running timer restarts the count from 0. Only when no timer exists, as after
     * onStop, is a restored goBackCountTime kept.
     */
    private fun startCountDown() {
        isCountDownIsRunning.value = true

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
            goBackCountTime = 0
        }
        // The task runs on the Timer's own background thread, first after 1000 ms and then every
        // 1000 ms. Each run saves the current count and stops at 30. Example: a fresh start saves
        // counts 0 through 30 and cancels on the 31st run, about 31 seconds in.
        countDownTimer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                isCountDownIsRunning.value = true
                uiScope.launch {
                    countDownTick()
                }
                if (goBackCountTime == 30) {
                    cancelTimer()
                }
                goBackCountTime++
            }
        }

        countDownTimer!!.scheduleAtFixedRate(timerTask, 1000, 1000)
    }

    /**
     * Saves the tick count so that onResume can continue an interrupted countdown.
     */
    private suspend fun countDownTick() {
        setValue(
            getDallanexManager().getAppContext(),
            longPreferencesKey("InCarCountDownTime"), goBackCountTime.toLong()
        )
    }

    /**
     * With resetValue true (the default), the saved count and floor label are cleared, so onResume
     * will not restart the countdown. onStop passes false to keep them.
     */
    fun cancelTimer(resetValue: Boolean? = true) {
        if (resetValue == true) {
            uiScope.launch {
                setValue(
                    getDallanexManager().getAppContext(),
                    longPreferencesKey("InCarCountDownTime"), 0L
                )
                setValue(
                    getDallanexManager().getAppContext(),
                    stringPreferencesKey("InCarFloorNumber"), ""
                )
            }
        }
        // Clears the chosen-floor and running flags so the next car scan without a destination
        // asks for a floor again.
        floorSelectedFromDropDown.value = false
        isCountDownIsRunning.value = false
        countDownTimer?.cancel()
        countDownTimer = null
        goBackCountTime = 0
    }

    /**
     * Returns true for any zone except 0 and 1. Example: zones 2, 3 and 5 give true, while 0 and 1
     * give false.
     */
    fun checkZone(readerZone: Int): Boolean {
        return readerZone != 0 && readerZone != 1
    }


    /**
     * Stops the timer without clearing the saved count or floor, which onResume uses to restart
     * from the saved tick.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        cancelTimer(false)
    }


    /**
     * Returns the last model set by setUiInElevatorSection; onElevatorStateError does not clear
     * it.
     */
    fun getCurrentElevatorModel(): KSBLEElevatorReader? {
        return mCurrentBLEElevatorModel
    }

    /**
     * Maps a reader model to the tile's text, color and icon. An open door gives the green
     * unlocked tile. Zone 1 and zones 2, 3 and 5 get their own rules. A null model, or any other
     * zone, leaves the tile as it was.
     */
    private fun setTileColorAndTitleByModeOfOperation(readerModel: KSBLEReaderModel?) {
        uiScope.launch {
            isFirstTimeDialogForNfc.value = getValue(
                commonUseCase.appContext,
                booleanPreferencesKey("FirstTimeTileOpenNFC")
            ) ?: false
        }
        DallanexLogger.i(
            TAG,
            "Reader Model - BLE Disabled: ${readerModel?.isBleDisabled}, Reader ID: ${readerModel?.readerId}, NFC Enabled: ${readerModel?.isNfcEnabled}, Is Key Added: ${isKeyAdded.value}, NCBLE Intent Required: ${readerModel?.isNCBLEIntentRequired}, Reader Zone: ${readerModel?.readerZone}, Reader RSSI: ${readerModel?.readerRSSI}, Reader Mode of Operation: ${readerModel?.readerModeOfOperation}"
        )
        moreInformationText.value = false

        // Modes 3, 4, 5 and 11 count as app-tap modes.
        val isAppTabOrBioMetricMode =
            isAppTabBiometric(readerModel?.readerModeOfOperation ?: 0)
          if (readerModel != null &&readerModel.isDoorOpened){
            icon.value = R.drawable.ic_unlock_htile
            color.value = getTileBackGroundColor(2)
            texts.value = ("Unlocked")
              DallanexLogger.i(
                  TAG,"isFirstTimeDialogForNfc : ${isFirstTimeDialogForNfc.value}"
              )
            // The NFC hint dialog is raised only once: for an NFC-enabled reader with BLE on, no
            // NFC key added, and the first-time flag not yet set. The flag is then saved and
            // mirrored.
            if (!readerModel.isBleDisabled && readerModel.isNfcEnabled && !isKeyAdded.value && !isFirstTimeDialogForNfc.value) {
                uiScope.launch {
                    setValue(
                        commonUseCase.appContext,
                        booleanPreferencesKey("FirstTimeTileOpenNFC"), true
                    )
                }
                isShowNFCDialog.value = true
                isFirstTimeDialogForNfc.value = true
            }
            appReviewRating(AppRatingAction.TILE_OPENED)
        } else if (readerModel != null && readerModel.readerZone == 1) {
            if (readerModel.isNfcEnabled) {
                nfcEnabledCases(readerModel, isAppTabOrBioMetricMode)
            } else {
                texts.value = ("Get Closer to Reader")
                color.value = getTileBackGroundColor(3)
                icon.value = (R.drawable.ic_lock_htile)
            }

        } else if (readerModel != null && (readerModel.readerZone == 5 || readerModel.readerZone == 3 || readerModel.readerZone == 2)) {
            // Zones 2, 3 and 5 start as an orange lock tile. Example: zone 3, NFC off, mode 4
            // gives "Tap to Unlock"; zone 2, mode 0, no NCBLE intent gives blue "Waiting to
            // Unlock".
            color.value = getTileBackGroundColor(3)
            icon.value = (R.drawable.ic_lock_htile)

            if (readerModel.isNfcEnabled) {
                nfcEnabledCases(readerModel, isAppTabOrBioMetricMode)
            } else if (isAppTabOrBioMetricMode) { // App tap modes
                texts.value = ("Tap to Unlock")
            } else if (readerModel.isNCBLEIntentRequired) { // NCBLE intent required
                texts.value = ("Present Phone to Reader")
            } else if (readerModel.readerModeOfOperation == 2 || readerModel.readerModeOfOperation == 0) {
                // Mode 0 (hands-free) and mode 2 both show the blue waiting tile.
                texts.value = ("Waiting to Unlock")
                color.value = getTileBackGroundColor(1)
            } else {
                texts.value = ("Present Phone to Reader")
                color.value = getTileBackGroundColor(3)
                icon.value = (R.drawable.ic_lock_htile)
            }
        }
    }

    /**
     * The review-rating check runs on ioDispatcher, away from the scan callbacks.
     */
    private fun appReviewRating(ratingFlag: AppRatingAction) {
        uiScope.launch {
            withContext(ioDispatcher) {
                appReviewRatingTask(ratingFlag)
            }
        }
    }

    private suspend fun appReviewRatingTask(ratingFlag: AppRatingAction) {
        appReviewRatingCoroutine(ratingFlag)
    }

    /**
     * Tile rules for NFC-enabled readers. With BLE disabled, the tile shows "Key Missing from App"
     * and a disagree icon when no key is added, always with the more-information hint. With BLE
     * on, zone 1 asks the user to get closer. Without a key, app-tap modes show "Tap to Unlock"
     * and hands-free modes show blue "Waiting to Unlock". With a key, the orange "Present Phone to
     * Reader" tile stays.
     */
    private fun nfcEnabledCases(
        readerModel: KSBLEReaderModel,
        isAppTabOrBioMetricMode: Boolean
    ) {
        var colors = getTileBackGroundColor(3)
        var textString = "Present Phone to Reader"
        if (readerModel.isBleDisabled) {
            moreInformationText.value = true
            if (!isKeyAdded.value) {
                textString = ("Key Missing from App")
            }
        } else {
            if (readerModel.readerZone == 1) {
                textString = ("Get Closer to Reader")
            } else if (!isKeyAdded.value) {
                if (isAppTabOrBioMetricMode) { // App tap modes
                    textString = "Tap to Unlock"
                } else if (!readerModel.isNCBLEIntentRequired && (readerModel.readerModeOfOperation == 2 || readerModel.readerModeOfOperation == 0)) {
                    colors = getTileBackGroundColor(1)
                    textString = ("Waiting to Unlock")
                }
            }

            // With BLE on, the more-information hint is shown only when an NFC key is added.
            // Example: zone 2, key added, mode 4 gives orange "Present Phone to Reader" with the
            // hint.
            moreInformationText.value = isKeyAdded.value
        }
        texts.value = (textString)
        icon.value = if (readerModel.isBleDisabled && !isKeyAdded.value) R.drawable.ic_disagree_white else R.drawable.ic_lock_htile
        color.value = colors
        DallanexLogger.i(TAG, "readerModel.moreInformation" + moreInformationText.value)
    }

    /**
     * Index to palette color: 0 neutral, 1 blue, 2 green, 3 orange; any other index falls back to
     * the neutral color.
     */
    private fun getTileBackGroundColor(backGroundResource: Int): Color {
        return when (backGroundResource) {
            0 -> lightEmphasis
            1 -> tileBlue
            2 -> greenUnlock
            3 -> tileOrange
            else -> lightEmphasis
        }
    }

    /**
     * Picks the helper text from the passed homeViewModel rather than from this instance. Type CI
     * hallway readers get the general text. Other non-car readers get the "present to elevator
     * display" text. A car reader gets the "take you to floor" text only when showGoBack is true
     * and a floor is chosen.
     */
    fun getElevatorReaderHelperText(
        readerModel: KSBLEElevatorReader?,
        showGoBack: Boolean,
        homeViewModel: HomeViewModel
    ): String {
        // With no model, the last elevator model decides: a destination dispatch hallway reader
        // gets the display text, and anything else gets the general text.
        if (readerModel != null) {
            if (!readerModel.isTypeCIHallwayReader) {
                if (!readerModel.isTypeCIElevatorCarReader) {
                    return "Select floor and present to elevator display"
                }
                if (showGoBack && homeViewModel.floorSelectedFromDropDown.value) {
                    return "The elevator will now take you to floor"
                }
            }
        } else if (homeViewModel.getCurrentElevatorModel() != null && homeViewModel.getCurrentElevatorModel()?.isDestinationDispatchHallwayReader == true) {
            return "Select floor and present to elevator display"
        }
        return "Select floor and present phone to readers outside and then inside the elevators"
    }

    fun getElevatorErrorMessage(
        errorModel: KSBLEReaderErrorModel?, currentEnterprise: Int
    ): AnnotatedString {

        DallanexLogger.i(
            TAG,
            "getElevatorErrorMessage:errorModel==" + Gson().toJson(
                errorModel
            )
        )

        val touchlessElevatorMessage = "When you’re using a DallanexPresence touchless elevator, " +
                "you’ll be able to use this app to choose the floor you want to go to."
        // Error code 1 returns the Bluetooth description. Codes 0, 7, 14 and 15 return the generic
        // touchless text. Other codes except 102 return the SDK's own message. A null error or
        // code 102 falls back to the generic text. For one enterprise type, the text first passes
        // through an AppUtils rewrite.
        return if (errorModel != null && errorModel.errorCode == 1) AppUtils.ElevatorBluetoothDescription else if (errorModel != null && errorModel.errorCode != 102) {
            if (errorModel.errorCode == 0 || errorModel.errorCode == 7 || errorModel.errorCode == 14 || errorModel.errorCode == 15) {
                val text =
                    if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                        touchlessElevatorMessage
                    ) else touchlessElevatorMessage
                AnnotatedString(text = text)
            } else {
                val text =
                    if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                        errorModel.errorMessage
                    ) else errorModel.errorMessage
                AnnotatedString(text = text)
            }
        } else {
            val text =
                if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue
                )   AppUtils.changeDallanexToIrvine(touchlessElevatorMessage)
                else touchlessElevatorMessage
            AnnotatedString(text = text)
        }
    }

    /**
     * Modes 4 and 5 are also the biometric modes that layOutReaderProcessAction routes to the
     * biometric prompt.
     */
    fun isAppTabBiometric(modeOfOperation: Int): Boolean {
        return modeOfOperation == 3 || modeOfOperation == 4 || modeOfOperation == 5 || modeOfOperation == 11
    }

    /**
     * Only mode 0 counts here, although the tile also shows the waiting state for mode 2.
     */
    fun isHandsfreeMode(modeOfOperation: Int): Boolean {
        return modeOfOperation == 0
    }
}
