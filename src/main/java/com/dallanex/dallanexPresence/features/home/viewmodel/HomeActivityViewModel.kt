/*
 * Backs the home screen by holding its Compose and LiveData state and turning stored preferences
 * and lifecycle events into that state. On create, it classifies NFC support, rebuilds the
 * subscription flags from the JSON saved under "subscriptionsDataList", loads webview details,
 * starts BLE set-up and checks the access-profile assignment. Network and SDK work is sent off
 * through commonUseCase and the inherited coroutine helpers, run on the injected IO dispatcher.
 * Permission handling keeps a mutable list, permissionListMain, that removePermissionFromList
 * trims. Once that list is empty, the same grant callback as onResume is registered, and a grant
 * restarts BLE set-up.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.extensions.isDallanexAlertInstalled
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BiometricStatus
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.MyDallanexTokenRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.GetDateAndTimeFeatureResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebviewDetails
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.NfcSupportAndEnabledState
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt-injected view model; ioDispatcher runs the inherited network and BLE coroutines, and
 * commonUseCase supplies the application context, the SDK manager and the service calls.
 */
@HiltViewModel
class HomeActivityViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    val TAG = "HomeActivityViewModel"

    /*permission Request*/
    internal val _ksPermissionListLiveEvent: MutableLiveData<List<KSPermission>?> =
        MutableLiveData()

    /**
     * Exposes the backing field itself as MutableLiveData, so observers receive the same object
     * that removePermissionFromList posts to, including the null it posts when the list is
     * emptied.
     */
    val ksPermissionListLiveEvent: MutableLiveData<List<KSPermission>?> get() = _ksPermissionListLiveEvent
    /**
     * Mutable list of pending permissions that removePermissionFromList removes entries from by
     * matching each entry's permission string.
     */
    val permissionListMain = arrayListOf<KSPermission>()
    /**
     * Starts as false; refreshReaderData and validateAuthorizedUser post true before their work
     * begins, and ksRefreshDataCallBack sets it back to false on success.
     */
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading

    internal val _token = MutableLiveData("")
    val token: LiveData<String> get() = _token

    private val _kpkToken = MutableLiveData("")
    val kpkToken: LiveData<String> get() = _kpkToken

    internal val _tokenError = MutableLiveData("")
    val tokenError: LiveData<String> get() = _tokenError

    /**
     * Starts as an empty list rather than null, so observers of webDetailsData never get a null
     * value before the webview details call finishes.
     */
    val _webDetailsData = MutableLiveData(arrayListOf<WebviewDetails>())
    val webDetailsData: LiveData<ArrayList<WebviewDetails>> get() = _webDetailsData


    val _dismissDialogLiveEvent = MutableLiveData<Boolean>()
    val dismissDialogLiveEvent: MutableLiveData<Boolean> get() = _dismissDialogLiveEvent

    /**
     * The pair is (true, denied permissions) each time the SDK reports that a permission request
     * was not granted.
     */
    private val _deniedPermissionLiveEvent = MutableLiveData<Pair<Boolean, List<KSPermission>>>()
    val deniedPermissionLiveEvent: MutableLiveData<Pair<Boolean, List<KSPermission>>> get() = _deniedPermissionLiveEvent


    /**
     * Serialises the list to JSON with Gson and writes it under "permissionRationalList" inside a
     * uiScope coroutine, so the write happens after this call returns.
     */
    fun savePermissionCountsToPreferences(list: List<KSPermission>) {
        val gson = Gson()
        val jsonString = gson.toJson(list)
        val key = stringPreferencesKey("permissionRationalList")
        uiScope.launch {
            commonUseCase.appContext.setValue(key, jsonString)
        }
    }

    /**
     * Reads back the JSON that savePermissionCountsToPreferences stored and posts it to
     * _permissionRationalList, using an empty list when nothing has been saved.
     */
    private fun retrievePermissionRationalListFromPreferences() {
        uiScope.launch {
            val gson = Gson()
            val key = stringPreferencesKey("permissionRationalList")
            val jsonString = commonUseCase.appContext.getValue(key)
            // An anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // can build KSPermission objects instead of untyped maps.
            val type = object : TypeToken<Collection<KSPermission>>() {}.type

            // Gson.fromJson returns null for a null input string, so the elvis operator turns a
            // missing preference into an empty collection.
            _permissionRationalList.postValue(
                gson.fromJson<Collection<KSPermission>>(jsonString, type) ?: emptyList()
            )
        }
    }

    /**
     * Persists the checkbox choice that onResume reads back; storing true hides digitalKeyDialog
     * on the next resume.
     */
    fun setDigitalKeyCheckBox(value: Boolean) {
        uiScope.launch {
            commonUseCase.appContext.setValue(
                booleanPreferencesKey("DigitalKeyCheckedBoxValue"),
                value
            )
        }
    }


    /**
     * At most one of the three NFC flags is set, because each branch compares the same status
     * value with a different state constant; a status matching none of them leaves all three flags
     * false.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val status = AppUtils.isNfcSupported(commonUseCase.appContext)

        if (status == NfcSupportAndEnabledState.NFC_NOT_SUPPORT.nfcSupportAndEnabledStateValue) {
            isNfcNotSupported.value = true
        } else if (status == NfcSupportAndEnabledState.NFC_ENABLED.nfcSupportAndEnabledStateValue) {
            isNfcEnabled.value = true
        } else if (status == NfcSupportAndEnabledState.NFC_DISABLED.nfcSupportAndEnabledStateValue) {
            isNfcDisable.value = true
        }

        // Both calls only launch coroutines, so they run alongside the two launches below rather
        // than finishing before them.
        getInitialSubscriptionData()
        getHomeActivityViewModelWebviewDetails()

        //ble service
        uiScope.launch {
            // disabledState is only ever switched on here; a false or missing preference leaves
            // the current value unchanged.
            val key = booleanPreferencesKey("disabledState")
            val disableState = commonUseCase.appContext.getValue(key)
            if (disableState != null && disableState) {
                disabledState.value = true
            }
            // initBLE itself only launches coroutines, so this catch covers failures raised while
            // launching, not failures inside initBleCoroutine.
            try {
                initBLE()
            } catch (e: Exception) {
                DallanexLogger.e(TAG, " Exception in Init BLE on Create $e")
            }
        }
        uiScope.launch {
            // The result is stored under "isAccessProfileGiven" so that getInitialSubscriptionData
            // can read it later into isAPAssignedState.
            val isAccessProfileGivenValue = AppUtils.checkIfAPAssigned()
            commonUseCase.appContext.setValue(
                booleanPreferencesKey("isAccessProfileGiven"),
                isAccessProfileGivenValue
            )

            DallanexLogger.i(
                TAG,
                "CheckIfAPAssigned value ::::: $isAccessProfileGivenValue"
            )
            isAPAssignedState.value = isAccessProfileGivenValue
            // A reader-data refresh happens only when no access profile is assigned; with a
            // profile assigned, creation skips the refresh and leaves loading untouched.
            if (!isAPAssignedState.value) {
                //First call refresh reader data
                DallanexLogger.i(TAG, "::::Call Reader Refresh:::")
                try {
                    refreshReaderData()
                } catch (e: Exception) {
                    DallanexLogger.e(TAG, ":: Exception in reader refresh ::$e")
                }
            }

        }
        // Unlike the coroutines above, this check runs synchronously on the calling thread during
        // onCreate.
        isDallanexAlertAppInstalled.value =
            commonUseCase.appContext.isDallanexAlertInstalled(
                "com.dallanex.dallanexAlert"
            )
    }

    /**
     * Runs on each resume, so the alert-app check, the dialog flag and the permission callback are
     * all refreshed whenever the screen comes back.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        _isTabDallanexAlert.postValue(commonUseCase.appContext.isDallanexAlertInstalled(
            "com.dallanex.dallanexAlert"
        ))
        uiScope.launch {
            // With the preference missing, the value read is treated as false and the dialog flag
            // becomes true; only a stored true checkbox hides the dialog.
            digitalKeyDialog.value =
                !(commonUseCase.appContext.getValue(booleanPreferencesKey("DigitalKeyCheckedBoxValue"))
                    ?: false)

        }
        // Registers a callback with the SDK manager for the next permission result; a grant
        // restarts BLE set-up, and a denial is passed on to deniedPermissionLiveEvent.
        getDallanexManager().onRequestPermissionsResult { isPermissionGranted, deniedPermissions ->
            if (isPermissionGranted) {
                try {
                    initBLE()
                } catch (e: Exception) {
                    DallanexLogger.e(
                        TAG,
                        " Exception in Init BLE after Permission granted $e"

                    )
                }
            } else {
                deniedPermissionLiveEvent.postValue(Pair(true, deniedPermissions))
            }
        }

    }

    /**
     * Launches initBleCoroutine on the IO dispatcher, then starts another subscription reload; the
     * two coroutines are not ordered relative to each other.
     */
    fun initBLE() {
        uiScope.launch {
            withContext(ioDispatcher) {
                initBleCoroutine()
            }
        }
        getInitialSubscriptionData()
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun removePermissionFromList(permissions: String) {
        // Builds a list of permission strings that lines up index by index with permissionListMain
        // as it stands before any removal, which the final else branch depends on.
        val permissionsArray = ArrayList<String>()
        permissionListMain.forEach {
            permissionsArray.add(it.permission)
        }
        if (permissionsArray.contains(permissions)) {


            // Removing either location permission removes both. For example, [FINE, COARSE,
            // CAMERA] with COARSE passed in becomes [CAMERA]. The Bluetooth branch below treats
            // scan and connect as a pair in the same way.
            if (arrayListOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).contains(permissions)
            ) {
                /* Special case for fine and coarse location */
                if (permissionsArray.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                    permissionListMain.removeAt(permissionListMain.indexOfFirst { it.permission == Manifest.permission.ACCESS_FINE_LOCATION })
                }
                if (permissionsArray.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
                    permissionListMain.removeAt(permissionListMain.indexOfFirst { it.permission == Manifest.permission.ACCESS_COARSE_LOCATION })
                }
            } else if (arrayListOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                ).contains(permissions)
            ) {
                /* Special case for bluetooth connect and scan */
                if (permissionsArray.indexOf(Manifest.permission.BLUETOOTH_SCAN) != -1) {
                    permissionListMain.removeAt(permissionListMain.indexOfFirst { it.permission == Manifest.permission.BLUETOOTH_SCAN })
                }
                if (permissionsArray.indexOf(Manifest.permission.BLUETOOTH_CONNECT) != -1) {
                    permissionListMain.removeAt(permissionListMain.indexOfFirst { it.permission == Manifest.permission.BLUETOOTH_CONNECT })
                }
            } else {
                // Safe to use the index from permissionsArray here because nothing has been
                // removed yet, so both lists still share the same positions.
                permissionListMain.removeAt(permissionsArray.indexOf(permissions))
            }

            // When permissions remain, the trimmed list is posted again, and dismiss is posted as
            // false so the dialog stays open.
            if (permissionListMain.size > 0) {
                _ksPermissionListLiveEvent.postValue(permissionListMain)
                permissionListMain.forEach {
                    permissionsArray.add(it.permission)
                }
                _dismissDialogLiveEvent.postValue(false)
            } else {
                // Posting null tells observers that no permissions are pending. The grant callback
                // is then registered so BLE set-up can run once the result arrives.
                _ksPermissionListLiveEvent.postValue(null)
                getDallanexManager()
                    .onRequestPermissionsResult { isPermissionGranted, deniedPermissions ->
                        if (isPermissionGranted) {
                            try {
                                initBLE()

                            } catch (e: Exception) {
                                DallanexLogger.e(
                                    TAG,
                                    " Init ble after remove Permission $e"
                                )
                            }
                        } else {
                            deniedPermissionLiveEvent.postValue(Pair(true, deniedPermissions))
                        }
                    }
            }
        }
    }

    /**
     * Every SDK manager use in this class goes through this accessor to the instance held by
     * commonUseCase.
     */
    private fun getDallanexManager(): DallanexManager = commonUseCase.dallanexManagerInstance

    /*pcr variables for nav*/
    var navigationMutableState: MutableState<String> =
        mutableStateOf(AppDestinations.HOME)

    /**
     * Index of the selected bottom navigation tab, starting at the first tab.
     */
    var bottomNavSelectedState: MutableState<Int> =
        mutableStateOf(0)

    var changeAppBarColor =
        mutableStateOf(false)

    var onDrawerIconClickEnabled =
        mutableStateOf(true)

    var changeBottomBarColor =
        mutableStateOf(false)


    var showBackButton =
        mutableStateOf(false)

    var validateAuthorizedUser =
        mutableStateOf(false)

    /**
     * Starts true and is recomputed in onResume from the stored checkbox preference.
     */
    var digitalKeyDialog =
        mutableStateOf(true)
    var digitalKeyDialogChecked =
        mutableStateOf(false)
    var snackBarForNFC =
        mutableStateOf(false)

    var isDigitalKeyDeleted = mutableStateOf(false)


    var bottomSheetVisible =
        mutableStateOf(false)

    var pressBackButton =
        mutableStateOf(false)

    var isAppBarVisible =
        mutableStateOf(true)

    var hideBottomNavigation =
        mutableStateOf(true)

    /**
     * Receives BiometricStatus values posted through setBiometricStatus, so the call is safe from
     * background threads.
     */
    val bioMetricAuth = MutableLiveData<BiometricStatus>()

    /*permissions*/
    var _permissionRationalList = MutableLiveData<Collection<KSPermission>>()
    /**
     * Refers to the same object as _permissionRationalList, so observers see every value posted
     * while loading from preferences.
     */
    val permissionRationalList = _permissionRationalList
    var isNfcNotSupported = mutableStateOf(false)
    var isNfcDisable = mutableStateOf(false)
    var isNfcEnabled = mutableStateOf(false)

    /**
     * Kotlin runs property initialisers and init blocks in source order, so
     * _permissionRationalList above already exists when this load is launched.
     */
    init {
        retrievePermissionRationalListFromPreferences()
    }

    fun setBiometricStatus(status: BiometricStatus) {
        bioMetricAuth.postValue(status)
    }

    /*permissions*/
    /*if all the permission has accepted*/
    var allPermissionAccepted =
        mutableStateOf(false)

    /*if all permission needed for the dallanex services are granted*/
    var allRequirePermissionAccepted =
        mutableStateOf(false)

    /*Subscription*/
    var remoteSubcriptions = mutableStateOf(false)
    /**
     * Each subscription flag here is set from counts in getInitialSubscriptionData; a flag is true
     * when at least one matching module id was found.
     */
    var nfcSubscriptions = mutableStateOf(false)
    var glimpseSubcriptions = mutableStateOf(false)
    var visitorSubcriptions = mutableStateOf(false)
    var myDallanexSubcriptions = mutableStateOf(false)
    var authorizer = mutableStateOf(0)
    var nonBleFlow = mutableStateOf(true)
    /**
     * Starts true, so the screen treats an access profile as assigned until onCreate or the
     * subscription reload stores a different answer.
     */
    val isAPAssignedState = mutableStateOf(true)
    var currentParker = mutableStateOf(0)
    var isSymPark = mutableStateOf(false)
    var disabledState = mutableStateOf(false)
    var _isDrawerOpen = mutableStateOf(false)


    /*exists dialog*/
    var exitDialog =
        mutableStateOf(false)

    var isMyDallanexClicked =
        mutableStateOf(false)

    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    var isTouchLessElevator = mutableStateOf(false)

    /**
     * Rebuilds every subscription-driven flag from the ApplicationResponse JSON cached in
     * preferences; it can run several times, from onCreate and from each initBLE call.
     */
    @SuppressLint("LogNotTimber")
    fun getInitialSubscriptionData() {
        uiScope.launch {

            val key = stringPreferencesKey("subscriptionsDataList")
            val subDataRes = commonUseCase.appContext.getValue(key)
            DallanexLogger.i(
                TAG,
                " Get All Subscription list from application data->" + Gson().toJson(
                    subDataRes
                )
            )
            // A missing cached value makes Gson return null, which ends the coroutine early and
            // leaves every flag at its previous value.
            val subscriptionsData = Gson().fromJson(
                subDataRes,
                ApplicationResponse::class.java
            ) ?: return@launch

            subscriptionsData.data?.let {
                enterpriseID.value = it.cardholderDetails?.enterpriseID ?: 0
                // Reset to false first, then switched to true if any module id 95 appears in
                // either subscription list, so a removed NFC module is cleared on the next reload.
                commonUseCase.appContext.setValue(
                    booleanPreferencesKey(
                        "nfcSubscription"
                    ), false
                )
                // Counters are local, so each reload starts from zero rather than adding to the
                // previous run.
                var remoteSub = 0
                var nfcSub = 0
                var glimpseSub = 0
                var visitorSub = 0
                var touchLessSub = 0
                var dallanexAlert = 0
                // For example, enterprise module ids [57, 95, 43] give remoteSub 1, nfcSub 1 and
                // dallanexAlert 1; id 43 is outside the when, so it is checked separately after
                // it.
                it.enterpriseSubscriptions.forEach { subs ->
                    when (subs.moduleId) {
                        /*unlock, remote*/
                        57, 59 -> {
                            remoteSub++
                        }

                        /*glimpse*/
                        41 -> {
                            glimpseSub++
                        }

                        /*visitor*/
                        22 -> {
                            visitorSub++
                        }
                        /*nfc*/
                        95 -> {
                            nfcSub++
                            commonUseCase.appContext.setValue(
                                booleanPreferencesKey(
                                    "nfcSubscription"
                                ), true
                            )
                        }
                    }
                    /*dallanex alert*/
                    if (subs.moduleId == 43) {
                        dallanexAlert++
                    }

                }
                // Reader-installation subscriptions add to the touchless and NFC counts, so NFC is
                // enabled when id 95 appears in either list.
                it.readerInstSubscription.forEach { subs ->
                    /*touchless elevator*/
                    if (subs.moduleId == 73) {
                        touchLessSub++
                    }
                    /*nfc*/
                    if (subs.moduleId == 95) {
                        nfcSub++
                        commonUseCase.appContext.setValue(
                            booleanPreferencesKey(
                                "nfcSubscription"
                            ), true
                        )
                    }
                }
                // The SDK's own elevator answer is combined with the count, so either source alone
                // is enough to show the touchless elevator.
                val hasTouchless =
                    DallanexManager.getInstance().fetchElevatorInteractor()
                        .hasTouchLessElevatorSubscription()
                isTouchLessElevator.value =
                    touchLessSub != 0 || hasTouchless
                currentParker.value = it.parkerFlags ?: 0
                isSymPark.value = it.isSymPark ?: false
                myDallanexSubcriptions.value = it.cardholderDetails?.isIc == true
                authorizer.value = it.cardholderDetails?.userType ?: 0
                remoteSubcriptions.value = remoteSub != 0
                nfcSubscriptions.value = nfcSub != 0
                isDallanexAlertVisible.value = dallanexAlert != 0
                isDallanexAlertEnabledInterPrice.value = it.instAlertEnabled == true
                glimpseSubcriptions.value = glimpseSub != 0
                visitorSubcriptions.value = visitorSub != 0
                // Visitor visibility first copies the subscription flag; with a subscription,
                // getDateAndTimeFeature can later overwrite it with the feature check result.
                visitorVisible.value = visitorSubcriptions.value
                if (visitorSubcriptions.value) {
                    getDateAndTimeFeature()
                } else {
                    visitorVisible.value = false
                }
                // The value is true only when isBleEnabledInst is exactly true; a null is treated
                // as false.
                nonBleFlow.value =
                    it.cardholderDetails?.isBleEnabledInst == true

                // Reads the flag that onCreate stored; if onCreate has not written it yet, the
                // missing value falls back to true.
                val accessProfileDetails = commonUseCase.appContext.getValue(
                    booleanPreferencesKey("isAccessProfileGiven")
                )
                isAPAssignedState.value = accessProfileDetails ?: true

            }

        }
    }

    /**
     * Builds nothing here; forgotPinApiCoroutine does the work on the IO dispatcher and is
     * expected to use forgotPinRequest.
     */
    fun forgotPinApi() {
        uiScope.launch {
            withContext(ioDispatcher){
                forgotPinApiCoroutine()
            }
        }
    }

    /**
     * Takes the email and user type stored in KSAppPreference and converts the user type to Int,
     * since the request expects a number.
     */
    internal fun forgotPinRequest(): ForgotPinRequest {
        val emailId = KSAppPreference.getEmailId()
        val userType = KSAppPreference.getUserType()
        val userTypeInt = userType.toInt()
        val request = ForgotPinRequest(emailId, userTypeInt)
        DallanexLogger.i(TAG, "ForgotPinRequest : Initiated")
        return request
    }

    /**
     * Posts loading as true before the coroutine starts, so a progress state can show while the
     * request runs on the IO dispatcher.
     */
    fun validateAuthorizedUser() {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                validateAuthorizedUserRequest()
            }
        }
    }

    private fun getHomeActivityViewModelWebviewDetails() {
        uiScope.launch {
            withContext(ioDispatcher) {
                webviewDetailsCoroutine()
            }
        }
    }

    var isDallanexAlertVisible =
        mutableStateOf(false)
    var isDallanexAlertEnabledInterPrice =
        mutableStateOf(false)
    var isDallanexAlertEnabled =
        mutableStateOf(false)
    var isDallanexAlertAppInstalled =
        mutableStateOf(false)
    /**
     * Posted from onResume using postValue, so it updates each time the screen resumes.
     */
    private val _isTabDallanexAlert = MutableLiveData(false)
    val isTabDallanexAlert: LiveData<Boolean>
        get() = _isTabDallanexAlert



    var visitorVisible =
        mutableStateOf(false)
    var enterpriseID =
        mutableStateOf(0)
    var fromUnlockNotification = mutableStateOf(false)

    //nav options
    fun showItem(
        title: String,
        coroutineScope: CoroutineScope,
        scaffoldState: DrawerState,
        homeActivityViewModel: HomeActivityViewModel,
    ) {
        // Switches to the main dispatcher before calling the two-argument showItem, because that
        // call receives the drawer state.
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                homeActivityViewModel.showItem(title, scaffoldState)
            }
        }
    }

    /**
     * Launches subItemClick in the caller's scope, so the work is cancelled together with that
     * scope.
     */
    fun subItemClickEvent(
        scaffoldState: DrawerState,
        coroutineScope: CoroutineScope,
    ) {
        coroutineScope.launch {
            subItemClick(scaffoldState)
        }
    }

    /**
     * Receiver that will be called after attempting to get authorised reader list.
     */
    internal var ksRefreshDataCallBack: KSServiceCallback = KSServiceCallback { response ->
        if (response.error == null) {
            // Only a successful refresh clears loading; the no-internet and other error branches
            // leave it unchanged.
            DallanexLogger.i(TAG, "GetAuthorised reader successfully executed")
            uiScope.launch {
                _loading.value = false
            }
        } else if (response.error.code == 9000) {
            // This single error code is mapped to the no-internet signal; any other error is only
            // logged.
            noInternetLiveData.postValue(true)
        } else {
            DallanexLogger.i(TAG, "GetAuthorised reader error executed")
        }
    }

    /**
     * Called only when a visitor subscription exists; the result arrives through handleResponse.
     */
    private fun getDateAndTimeFeature() {
        uiScope.launch {
            withContext(ioDispatcher) {
                dateAndTimeFeatureCoroutine()
            }
        }
    }

    /**
     * Sends each of the three ResultWrapper cases to its own handler; only a success changes
     * visitorVisible.
     */
    internal fun handleResponse(response: ResultWrapper<GetDateAndTimeFeatureResponse>) {
        when (response) {
            is ResultWrapper.Success -> handleSuccess(response.value)
            is ResultWrapper.GenericError -> handleGenericError()
            is ResultWrapper.NetworkError -> handleNetworkError()
        }
    }

    /**
     * Clears the no-internet flag, then sets visitor visibility from the feature list, overwriting
     * the value copied from the subscription flag.
     */
    private fun handleSuccess(features: GetDateAndTimeFeatureResponse) {
        noInternetLiveData.postValue(false)
        visitorVisible.value = checkFeaturesExist(features)
        DallanexLogger.i(TAG, "GetDateAndTimeFeatureResponse : Success")
    }

    /**
     * Takes the first feature whose flag equals "KPNativeVM", ignoring case, and checks whether
     * its enterpriseId contains the current enterprise ID as text; for ID 12 the string "12" is
     * checked. A null at any step gives false.
     */
    private fun checkFeaturesExist(features: GetDateAndTimeFeatureResponse): Boolean =
        features.Data?.features?.run {
            find { it.featureFlag.equals("KPNativeVM", ignoreCase = true) }?.let {
                it.enterpriseId?.contains(enterpriseID.value.toString())
            } ?: false
        } ?: false

    /**
     * A generic error still clears the no-internet flag, because the server was reached.
     */
    private fun handleGenericError() {
        noInternetLiveData.postValue(false)
        DallanexLogger.e(TAG, "GetDateAndTimeFeatureResponse : Generic Error")
    }

    /**
     * Only a network failure sets the no-internet flag; visitorVisible keeps its current value.
     */
    private fun handleNetworkError() {
        noInternetLiveData.postValue(true)
        DallanexLogger.i(TAG, "GetDateAndTimeFeatureResponse : Network Error")
    }

    /**
     * Passes the PIN and the optional dismiss callback to requestMyDallanexToken, which runs on
     * the IO dispatcher.
     */
    fun myDallanexTokenApi(authorizerPin: String, onDismiss: (() -> Unit)?) {
        uiScope.launch {
            withContext(ioDispatcher) {
                requestMyDallanexToken(authorizerPin, onDismiss)
            }
        }
    }

    /**
     * Wraps the PIN as it is, with no check, into the request object.
     */
    internal fun setMyDallanexRequest(authorizerPin: String): MyDallanexTokenRequest {
        DallanexLogger.i(TAG, "MyDallanexRequest : Initiated")
        return MyDallanexTokenRequest(authorizerPin)
    }

    /**
     * Posts loading as true at once; ksRefreshDataCallBack turns it off again only on success.
     */
    fun refreshReaderData() {
       _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                refreshReaderDataCall()
            }
        }
    }

    /**
     * Returns the same MutableLiveData instance, so callers can observe it through the read-only
     * LiveData type.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Passes the call straight to commonUseCase with no state change in this class.
     */
    fun stopBleService() {
        commonUseCase.stopBleService()
    }

    /**
     * Navigates only when the controller's current destination is currentFragment; a null
     * destination counts as id 0. A repeated call after the screen has already changed does
     * nothing.
     */
    fun navigateToView(
        findNavController: NavController,
        currentFragment: Int,
        actionFragment: Int,
        bundle: Bundle?,
    ) {
        DallanexLogger.i(
            TAG,
            "Current fragment id is $currentFragment action fragment  id is $actionFragment" +
                    " findNavController.currentDestination?.id is ${findNavController.currentDestination?.id}"
        )
        if ((findNavController.currentDestination?.id ?: 0) == currentFragment) {
            DallanexLogger.i(TAG, "Navigate to required screen")
            findNavController.navigate(actionFragment, bundle)
        }
    }

    /**
     * Starts as an empty message with the flag false, meaning no deactivation popup is shown.
     */
    val showDeactivatedPopup = MutableLiveData(Pair("", false))

}
