/*
 * Turns reader updates and error notices from the BLE SDK into LiveData for a reader-process
 * screen, and sends unlock requests when the user taps the reader tile. The SDK reaches this
 * object only between onResume and onPause, where it registers and unregisters itself through
 * CommonUseCase. A process update stores the reader as current, rewrites the text fields, then
 * restyles the tile. An error notice either raises a one-shot message or blanks the fields and
 * shows the error. A tap copies the current reader into the tapped slot, which connectToDevice
 * reads and then clears, unless a PIN dialog is requested first.
 */
package com.dallanex.dallanexPresence.features.readerprocess.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.KSGeneratePDFCallback
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.logging.KSLogger
import com.dallanex.kastlesdk.logging.model.KSPDFDataModel
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.dallanex.kastlesdk.services.api.model.response.KSRefreshReadersResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ReaderProcessViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel(), KSBLECallback {

    private val TAG = "ReaderProcessViewModel"
    /**
     * Last error notice that was neither a one-shot message nor a code 0 or 7 error. Any process
     * update resets it to null.
     */
    private var mBLEReaderErrorModel: KSBLEReaderErrorModel? = null
    /**
     * Reader from the latest process update. Error notices leave it unchanged, so it can hold a
     * reader after the screen has switched to an error.
     */
    private var mCurrentBLEReaderModel: KSBLEReaderModel? = null
    val currentReaderModel: KSBLEReaderModel? get() = mCurrentBLEReaderModel
    /**
     * Reader the user chose to unlock. It is refreshed when an update arrives with the same
     * readerId, and cleared by connectToDevice and by most errors.
     */
    private var mTappedReaderData: KSBLEReaderModel? = null

    /**
     * Set true before PDF generation or a reader refresh starts; only the matching callback sets
     * it back to false.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _readerId = MutableLiveData<String>("")
    val readerIdData: LiveData<String> = _readerId

    private val _readerType = MutableLiveData<String>("")
    val readerTypeData: LiveData<String> = _readerType

    private val _readerZone = MutableLiveData<String>("")
    val readerZoneData: LiveData<String> = _readerZone

    private val _readerRssi = MutableLiveData<String>("")
    val readerRssiData: LiveData<String> = _readerRssi

    private val _readerName = MutableLiveData<String>("")
    val readerNameData: LiveData<String> = _readerName

    private val _readerMsg = MutableLiveData<String>("")
    val readerMsgData: LiveData<String> = _readerMsg

    private val _readerMsg2 = MutableLiveData<String>("")
    val readerMsg2Data: LiveData<String> = _readerMsg2

    private val _readerError = MutableLiveData<String>("")
    val readerErrorData: LiveData<String> = _readerError

    private val _readerModeOfOperation = MutableLiveData<String>("")
    val readerModeOfOperationData: LiveData<String> = _readerModeOfOperation

    private val _errorVisibility = MutableLiveData<Boolean>(false)
    val errorVisibilityData: LiveData<Boolean> = _errorVisibility

    private val _readerInfoContainerVisibility = MutableLiveData<Boolean>(false)
    val readerInfoContainerVisibilityData: LiveData<Boolean> = _readerInfoContainerVisibility

    private val _readerProClickability = MutableLiveData<Boolean>(false)
    val readerProClickabilityData: LiveData<Boolean> = _readerProClickability

    private val _btnFloorSelctorVisibility = MutableLiveData<Boolean>(false)
    val btnFloorSelctorVisibilityData: LiveData<Boolean> = _btnFloorSelctorVisibility

    private val _layoutReaderProcessVisibility = MutableLiveData<Boolean>(false)
    val layoutReaderProcessVisibilityData: LiveData<Boolean> = _layoutReaderProcessVisibility

    private val _layoutReaderProcessClick = MutableLiveData<Boolean>(false)
    val layoutReaderProcessClickData: LiveData<Boolean> = _layoutReaderProcessClick

    /**
     * Starts as a drawable id, but the tile code posts the plain integers 0 to 5, so observers
     * receive whichever kind of value was posted last.
     */
    val _backGroundResource = MutableLiveData(R.drawable.round_corner_gray)
    val backGroundResourceData: LiveData<Int> = _backGroundResource

    private val _lockImageView: MutableLiveData<Int> = MutableLiveData(R.drawable.ic_lock)
    val lockImageViewData: LiveData<Int> = _lockImageView

    /**
     * The one-shot channels below deliver each value once; stringEventForPurposes carries
     * "showPinDialog" or "showErrorDialog".
     */
    val stringEventForPurposes = SingleLiveEvent<String>()
    val errorMessageLiveData = SingleLiveEvent<String>()
    val pdfLogs = SingleLiveEvent<KSPDFDataModel>()
    val refreshReaderLiveData = SingleLiveEvent<KSRefreshReadersResponse>()
    val navigateLiveData = SingleLiveEvent<String>()

    /**
     * Registering on resume and unregistering on pause means reader callbacks arrive only while
     * the owner is resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        commonUseCase.registerReaderCallback(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        commonUseCase.unRegisterReaderCallback()
    }

    /**
     * Runs when the SDK finishes the log PDF; it ends the loading state started by generatePdf.
     */
    var ksGeneratePDFCallback = KSGeneratePDFCallback { pdfDataModel: KSPDFDataModel ->
        _loading.postValue(false)
        this.pdfLogs.postValue(pdfDataModel)
    }

    /**
     * Completion for refreshReaderData; the response is exposed as a reader-refresh response.
     */
    var ksRefreshDataCallBack = KSServiceCallback { response: KSServiceResponse ->
        _loading.postValue(false)
        refreshReaderLiveData.postValue(response as KSRefreshReadersResponse)
    }

    /**
     * Logs the update, then applies it through onReaderProcessUpdateFun.
     */
    override fun onReaderProcessUpdate(readerProcessModel: KSBLEReaderModel?) {
        KSLogger.i(null, "Info", "onReaderProcessUpdate: readerId: ${readerProcessModel?.readerId}")
        onReaderProcessUpdateFun(readerProcessModel!!)
    }

    /**
     * A null error model is ignored.
     */
    override fun notifyState(readerProcessErrorModel: KSBLEReaderErrorModel?) {
        readerProcessErrorModel?.let {
            // These error codes are only shown as a message, the reader tile is left as it is
            when (it.errorCode) {
                9,
                10,
                6,
                    -> {
                    errorMessageLiveData.postValue(it.errorMessage)
                }

                8,
                14,
                    -> {
                    errorMessageLiveData.postValue(it.errorMessage)
                }

                else -> {
                    updateErrorMessage(it)
                }
            }
        }
    }

    /**
     * Hides the floor selector and blanks the reader fields before the code-specific handling
     * below.
     */
    private fun updateErrorMessage(errorModel: KSBLEReaderErrorModel) {
        _errorVisibility.postValue(true)
        _layoutReaderProcessVisibility.postValue(true)
        _btnFloorSelctorVisibility.postValue(false)
        _readerZone.postValue("")
        _readerType.postValue("")
        _readerId.postValue("")
        _readerRssi.postValue("")
        _readerModeOfOperation.postValue("")


        // Codes 0 and 7 clear the stored error and show the no-reader-in-range state. For example,
        // code 12 stores the model, drops the tapped reader and posts its message.
        when (errorModel.errorCode) {
            0 -> {
                mBLEReaderErrorModel = null
                displayNoReaderIsInRange(errorModel)
            }

            7 -> {
                mBLEReaderErrorModel = null
                displayNoReaderIsInRange(errorModel)
            }

            else -> {
                mBLEReaderErrorModel = errorModel
                mTappedReaderData = null
                _readerError.postValue(errorModel.errorMessage)
            }
        }
    }

    /**
     * Posts the same blanking as updateErrorMessage plus the error text; it does not touch the
     * stored error or tapped reader.
     */
    private fun displayNoReaderIsInRange(errorModel: KSBLEReaderErrorModel) {
        _errorVisibility.postValue(true)
        _layoutReaderProcessVisibility.postValue(true)
        _btnFloorSelctorVisibility.postValue(false)

        _readerError.postValue(errorModel.errorMessage)
        _readerZone.postValue("")
        _readerType.postValue("")
        _readerId.postValue("")
        _readerRssi.postValue("")
        _readerModeOfOperation.postValue("")
    }

    /**
     * Fills the reader description into the unlocked-message format string and posts it once.
     */
    override fun onReaderUnlocked(readerInfo: KSBLEReaderModel?) {
        val message = commonUseCase.appContext.getString(R.string.label_reader_unlocked_message)
        val finalMessage = String.format(message, readerInfo?.description)
        errorMessageLiveData.postValue(finalMessage)
    }

    override fun onBLEReaderScan(readerModel: KSBLEReaderModel?) {
        TODO("Not yet implemented")
    }

    override fun onError(errorModel: KSBLEReaderErrorModel?) {
        TODO("Not yet implemented")
    }

    /**
     * Clears any stored error, since a fresh update supersedes it, and records the reader as
     * current before any LiveData changes.
     */
    private fun onReaderProcessUpdateFun(readerProcessModel: KSBLEReaderModel) {
        mBLEReaderErrorModel = null
        mCurrentBLEReaderModel = readerProcessModel

        /// Update Tapped Reader Model Data if it is the same reader
        mTappedReaderData?.let {
            // Only a matching readerId replaces the tapped reader, so a tap on one reader is not
            // redirected to another that reports later.
            if (readerProcessModel.readerId == it.readerId) {
                mTappedReaderData = readerProcessModel
            }
        }

        // The floor selector is shown only for a smart elevator reader that has at least one
        // floor.
        if (readerProcessModel.isSmartElevatorReader && !readerProcessModel.elevatorFloorList.isNullOrEmpty()) {
            _btnFloorSelctorVisibility.postValue(true)
        } else {
            _btnFloorSelctorVisibility.postValue(false)
        }

        // Fields are blanked and then reset below. Because postValue keeps only the last pending
        // value per LiveData, observers usually see just the final text.
        _errorVisibility.postValue(false)
        _readerZone.postValue("")
        _readerType.postValue("")
        _readerId.postValue("")
        _readerRssi.postValue("")
        _readerModeOfOperation.postValue("")

        // A zone outside 1, 2, 3 and 5 leaves the zone label blank.
        when (readerProcessModel.readerZone) {
            1 -> {
                _readerZone.postValue(commonUseCase.appContext.getString(R.string.label_rssi_state_presence))
            }

            2 -> {
                _readerZone.postValue(commonUseCase.appContext.getString(R.string.label_rssi_state_fast_scan))
            }

            5 -> {
                _readerZone.postValue(commonUseCase.appContext.getString(R.string.label_rssi_state_action))
            }

            3 -> {
                _readerZone.postValue(commonUseCase.appContext.getString(R.string.label_rssi_state_sure_shot))
            }

            else -> {}
        }

        _readerType.postValue(readerProcessModel.readerTypeString)
        // Each detail line is a prefix string, a space and the value; an RSSI of -65 becomes the
        // prefix followed by " -65".
        _readerRssi.postValue(commonUseCase.appContext.getString(R.string.label_prefix_rssi) + " " + readerProcessModel.readerRSSI.toString())
        _readerId.postValue(commonUseCase.appContext.getString(R.string.label_prefix_id) + " " + readerProcessModel.readerId)
        _readerModeOfOperation.postValue(commonUseCase.appContext.getString(R.string.label_prefix_mode_of_operation) + " " + readerProcessModel.readerModeOfOperationString)

        updateReaderTileState(readerProcessModel)
    }

    /**
     * The name line joins description and deviceType with a space.
     */
    private fun updateReaderTileState(readerProcessDataModel: KSBLEReaderModel) {
        _layoutReaderProcessVisibility.postValue(false)

        _readerName.postValue(readerProcessDataModel.description + " " + readerProcessDataModel.deviceType)

        // A zone other than 1, 2, 3 or 5 changes only the layout visibility and the name.
        when (readerProcessDataModel.readerZone) {
            1 -> {
                _readerMsg.postValue("")
                _readerMsg2.postValue("")
                _layoutReaderProcessClick.postValue(false)
                // Zone 1 resets the tile to background 0 and the lock icon, and posts that the
                // layout is not clickable.
                _backGroundResource.postValue(0)
                _lockImageView.postValue(R.drawable.ic_lock)
            }

            5,
            3,
            2,
                -> {
                handleActionZone(readerProcessDataModel)
            }
        }
    }

    /**
     * Mode and door state pick the messages, icon and background. For example, mode 4 with the
     * door closed posts the tap-to-unlock text, background 3 and the lock icon. Mode 1 in zone 2
     * with the door closed posts background 1, with messages only if the near-range intent is
     * required.
     */
    private fun handleActionZone(readerProcessDataModel: KSBLEReaderModel) {
        val context = commonUseCase.appContext

        val readerModeOfOperation = readerProcessDataModel.readerModeOfOperation
        if (readerModeOfOperation == 3 || readerModeOfOperation == 4 || readerModeOfOperation == 5) {
            _readerMsg.postValue(context.getString(R.string.label_tab_unlock))
            _readerMsg2.postValue("")
            if (readerProcessDataModel.isDoorOpened) {
                _backGroundResource.postValue(2)
            } else {
                _backGroundResource.postValue(3)
            }
        } else {
            if (readerProcessDataModel.isNCBLEIntentRequired) {
                _readerMsg.postValue(context.getString(R.string.label_near_range_reader))
                _readerMsg2.postValue(context.getString(R.string.label_closer_unlock))
            } else {
                _readerMsg.postValue("")
                _readerMsg2.postValue("")
            }
        }

        // The icon follows only the door state, whatever the mode or zone.
        if (readerProcessDataModel.isDoorOpened) {
            _lockImageView.postValue(R.drawable.ic_unlock)
        } else {
            _lockImageView.postValue(R.drawable.ic_lock)
        }

        // Background index depends on the reader zone when the mode does not need a tap
        if (!(readerModeOfOperation == 3 || readerModeOfOperation == 4 || readerModeOfOperation == 5)) {
            // An open door wins over the zone, giving background 2 in any zone.
            if (readerProcessDataModel.isDoorOpened) {
                _backGroundResource.postValue(2)
            } else if (readerProcessDataModel.readerZone == 2) {
                _backGroundResource.postValue(1)
            } else if (readerProcessDataModel.readerZone == 5) {
                _backGroundResource.postValue(4)
            } else if (readerProcessDataModel.readerZone == 3) {
                _backGroundResource.postValue(5)
            }
        }
        // Whether the tile accepts taps comes straight from the reader model.
        _readerProClickability.postValue(readerProcessDataModel.isReaderTappingEnabled)
    }

    /**
     * Does nothing when there is no current reader or it is in zone 1.
     */
    fun layOutReaderProcessAction() {
        mCurrentBLEReaderModel?.readerZone?.let {
            if (it != 1) {

                mTappedReaderData = mCurrentBLEReaderModel
                // Modes 4 and 5 ask the screen for a PIN dialog and keep the tapped reader for a
                // later connectToDevice; mode 3 and all others unlock at once.
                when (mTappedReaderData?.readerModeOfOperation) {
                    4,
                    5,
                        -> {
                        stringEventForPurposes.postValue("showPinDialog")
                    }

                    else -> {
                        connectToDevice()
                    }
                }
            }
        }
    }

    /**
     * The SDK callback, not the coroutine, ends the loading state.
     */
    fun generatePdf() {
        _loading.postValue(true)
        uiScope.launch {
            commonUseCase.generateLogPdf(ksGeneratePDFCallback)
        }
    }

    /**
     * The refresh call runs on the IO dispatcher; its result comes through ksRefreshDataCallBack.
     */
    fun refreshReaderData() {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                commonUseCase.refreshReaderData(ksRefreshDataCallBack)
            }
        }
    }

    /**
     * Synchronized so two calls cannot both read and clear the tapped reader at the same time.
     */
    @Synchronized
    fun connectToDevice() {
        DallanexLogger.i(TAG, "connectToDevice")
        val tappedReader = mTappedReaderData
        if (null != tappedReader) {
            if (tappedReader.readerZone != 1) {
                // The unlock request carries only the readerId, copied into a new model.
                val readerModel = KSBLEReaderModel()
                readerModel.readerId = tappedReader.readerId
                commonUseCase.dallanexManagerInstance.fetchReaderInteractor().unlockReader(readerModel)
            } else {
                stringEventForPurposes.postValue("showErrorDialog")
            }
        }
        // Cleared on every path, including when no reader was tapped, so each tap unlocks at most
        // once.
        mTappedReaderData = null
    }

    /**
     * These methods post fixed route names that the observer turns into navigation.
     */
    fun navigateToRemoteUnlock() {
        navigateLiveData.postValue("RemoteUnlock")
    }

    fun navigateToUserSettings() {
        navigateLiveData.postValue("UserSettings")
    }

    fun navigateToAllegionCMSStatus() {
        navigateLiveData.postValue("AllegionCMSStatus")
    }

    fun navigateToAttestHealthStatus() {
        navigateLiveData.postValue("AttestHealth")
    }

    fun navigateToGlimpse() {
        navigateLiveData.postValue("Glimpse")
    }

    /**
     * The JvmName keeps this method distinct on the JVM from the getter of currentReaderModel,
     * which returns the same field.
     */
    @JvmName("currentReaderModelOrNull")
    fun getCurrentReaderModel(): KSBLEReaderModel? {
        return mCurrentBLEReaderModel
    }

    /**
     * Null after any process update and after error codes 0 and 7.
     */
    fun getErrorReaderModel(): KSBLEReaderErrorModel? {
        return mBLEReaderErrorModel
    }

    /**
     * Lets the screen set or clear the reader used by the next connectToDevice, for example after
     * the PIN dialog.
     */
    fun setTappedReaderModel(model: KSBLEReaderModel?) {
        mTappedReaderData = model
    }

    /**
     * Returns the application context held by CommonUseCase, not an activity context.
     */
    fun getContext(): Context {
        return commonUseCase.appContext
    }
}
