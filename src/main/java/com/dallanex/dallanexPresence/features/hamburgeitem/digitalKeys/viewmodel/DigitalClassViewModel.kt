/*
 * Drives a screen that lists the user's digital keys and lets them add or delete an NFC key. On
 * each resume the key list is cleared and fetched again through CommonUseCase. Only one
 * Bluetooth-type key is kept in the list, and the result is posted to LiveData. When the device
 * reports NFC support, an NFC offer can then be placed in availableKeyList. Every request switches
 * _loading on before the call and off when the callback runs. Failures are routed by error code or
 * message to a no-internet, unauthorized, deactivated-account or generic-error signal.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.DigitalKeyModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.NfcSupportAndEnabledState
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.request.KSDeleteNFCCardRequest
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKey
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKeysListResponse
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Network calls start on uiScope and run on the injected IO dispatcher, so results come back
 * through postValue rather than direct assignment.
 */
@HiltViewModel
class DigitalClassViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val TAG = "DigitalClassViewModel"

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Holds what the screen shows. It is replaced by a fresh copy of digitalKeyList after each
     * successful fetch.
     */
    private val _digitalList = MutableLiveData(arrayListOf<DigitalKeyModel>())
    var digitalList: LiveData<ArrayList<DigitalKeyModel>> = _digitalList

    /**
     * Compose state that holds at most one entry, the enterprise name, when an NFC key can still
     * be added. It is emptied after a successful add.
     */
    var availableKeyList = mutableStateOf(arrayListOf<String>())

    /**
     * Receives a GenericError for any failure that is not handled by the code, message or
     * deactivation checks.
     */
    val ksDigitalKeysLiveData =
        SingleLiveEvent<ResultWrapper<KSDigitalKeysListResponse>>()
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()
    var isNFcKeyAddedLiveData = MutableLiveData<Boolean>()
    var isNFcKeyDeleteLiveData = MutableLiveData<Boolean>()

    /**
     * The first value is the server message and the second is whether to show the popup. The
     * initial ("", false) means no popup.
     */
    val showDeactivatedPopup =
        MutableLiveData(Pair("", false))

    /**
     * Working buffer that is filled during a fetch. It is cleared only by refreshScreenApiCall, so
     * a fetch started any other way would add to earlier entries.
     */
    var digitalKeyList = arrayListOf<DigitalKeyModel>()
    var digitalKeyModel = mutableStateOf<DigitalKeyModel>(DigitalKeyModel())
    var addIconClicked = mutableStateOf(false)
    var deleteIconClicked = mutableStateOf(false)
    var canceledClicked = mutableStateOf(false)
    var isNfcDisabled = mutableStateOf(false)

    /**
     * Every resume, including a return from another screen, fetches the keys again.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshScreenApiCall()
    }

    /**
     * Clearing first stops keys from the previous fetch from counting as already present in the
     * Bluetooth duplicate check.
     */
    private fun refreshScreenApiCall() {
        if (digitalKeyList.isNotEmpty()) {
            digitalKeyList.clear()
        }
        getDigitalKeysList()
    }

    private fun getDigitalKeysList() {
        uiScope.launch {
            // Set before switching threads. Every callback result, null included, sets it back to
            // false.
            _loading.postValue(true)
            withContext(ioDispatcher) {
                commonUseCase.getDigitalkeys { responseInfo ->
                    _loading.postValue(false)
                    // A non-null response with no error counts as success. A null response skips
                    // both branches, so only the loading flag changes.
                    if (responseInfo != null && responseInfo.error == null) {
                        noInternetLiveData.postValue(false)
                        DallanexLogger.i(
                            TAG,
                            "GetDigitalkeysApiResponse : Success"
                        )
                        // The response is cast to the list type. Each item is copied into a
                        // DigitalKeyModel unless it would be a second Bluetooth-type key.
                        for (listItem in (responseInfo as KSDigitalKeysListResponse).digitalKeyModelList) {
                            DallanexLogger.v(
                                TAG,
                                "Response cardFormatType is : " + listItem.cardFormatType
                            )
                            if (!checkBLEAndPKOCKeyAddedOrnot(digitalKeyList, listItem)) {
                                val bleKeyIsActive = DigitalKeyModel(
                                    listItem.cardGuid,
                                    listItem.address,
                                    listItem.cardFormatType,
                                    listItem.isActive,
                                    listItem.isOverlay
                                )
                                digitalKeyList.add(bleKeyIsActive)
                            }
                        }
                        // A copy: the same list instance posted again reads as unchanged to the screen.
                        _digitalList.postValue(ArrayList(digitalKeyList))
                        // The NFC offer is checked for every state other than "not supported", so
                        // a device with NFC supported but turned off still gets it.
                        if(AppUtils.isNfcSupported(commonUseCase.appContext) != NfcSupportAndEnabledState.NFC_NOT_SUPPORT.nfcSupportAndEnabledStateValue) {
                            getNFCKeysList()
                        }
                    } else {
                        if (responseInfo != null) {
                            DallanexLogger.e(
                                TAG,
                                "GetDigitalkeysApiResponse Error : " + responseInfo.error.description
                            )
                            // Code 9000 is sent to the no-internet signal and 9009 to the
                            // authorize check. Otherwise an exact, case-sensitive match on the
                            // deactivation message opens the popup, and anything else becomes a
                            // generic error.
                            if (responseInfo.error.code == 9000) {
                                noInternetLiveData.postValue(true)
                                return@getDigitalkeys
                            } else if (responseInfo.error != null && responseInfo.error.code == 9009) {
                                checkAuthorizeUserLiveData.postValue(true)
                                return@getDigitalkeys
                            } else if (responseInfo.error.description?.equals("Your account is no longer active, please contact your authorizer for more information.") == true) {
                                showDeactivatedPopup.postValue(
                                    Pair(
                                        responseInfo.error.description,
                                        true
                                    )
                                )
                                return@getDigitalkeys
                            } else {
                                ksDigitalKeysLiveData.postValue(
                                    ResultWrapper.GenericError(
                                        responseInfo.error
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Key types 32 and non-overlay 53 are Bluetooth keys; only one of them is listed.
    private fun checkBLEAndPKOCKeyAddedOrnot(
        digitalKeyList: ArrayList<DigitalKeyModel>,
        listItem: KSDigitalKey
    ): Boolean {
        // Returns true only when listItem is a Bluetooth-type key and digitalKeyList already holds
        // one. For example, a response of [32, 53 non-overlay, 59] behaves as follows: 32 is added
        // because the list is empty, the loop does not run and the method reaches the final return
        // false. 53 is rejected because the loop finds the 32. 59 returns false straight away and
        // is added. The screen therefore shows [32, 59].
        DallanexLogger.i(
            TAG,
            "checkBLEAndPKOCKeyAddedOrnot method - List Item key type: " + listItem.cardFormatType + ", List Item is overlay: " + listItem.isOverlay + ", DigitalKeyList current size: " + digitalKeyList.size
        )

        // Non-Bluetooth items, overlay type 53 among them, are never deduplicated here.
        if (listItem.cardFormatType == 32 || (listItem.cardFormatType == 53 && !listItem.isOverlay)) {
            for (listItem1 in digitalKeyList) {
                // Non-Bluetooth entries are only logged and passed over. The first Bluetooth entry
                // found ends the search with true.
                if (!(listItem1.keyType == 32 || (listItem1.keyType == 53 && !listItem1.isOverlay))) {
                    DallanexLogger.i(
                        TAG,
                        " Please add this Item is List :" + listItem.cardFormatType
                    )
                } else {
                    DallanexLogger.i(
                        TAG,
                        "Don't add this item : " + listItem.cardFormatType
                    )
                    return true
                }
            }
        } else {
            return false
        }

        // Reached when the incoming key is Bluetooth-type but no Bluetooth entry was found, so it
        // is added.
        DallanexLogger.i(TAG, " Item will add in list :" + false)
        return false
    }

    private fun getNFCKeysList() {
        uiScope.launch {
            // The offer needs the stored nfcSubscription flag to be exactly true. A missing value
            // or false skips it.
            val isNfcSubscription = commonUseCase.appContext.getValue(booleanPreferencesKey("nfcSubscription"))
            if (isNfcSubscription == true) {
                // An empty key list gets no NFC offer.
                if(!_digitalList.value?.isEmpty()!!) {
                    // 59 is the NFC key type; offer it only when no NFC key exists yet
                    if(digitalList.value != null && !digitalList.value!!.any{it.keyType == 59}) {
                        val enterpriseName = commonUseCase.appContext.getValue(stringPreferencesKey("EnterpriseName"))
                        val keyList = arrayListOf<String>()
                        // A missing enterprise name is stored as an empty string, so the list
                        // still has one entry.
                        keyList.add(enterpriseName ?: "")
                        availableKeyList.value.clear()
                        // A new list instance is assigned so the Compose state registers a change.
                        // Clearing the old list in place alone would not trigger recomposition.
                        availableKeyList.value = keyList
                    }
                }
            }
        }
    }

    fun addNFCKey() {
        uiScope.launch {
            // Records true for an add before the request is sent. deleteNFCKey records false, so
            // the preference holds whichever of the two actions was started last.
            commonUseCase.appContext.setValue(booleanPreferencesKey("DigitalKeyNfcDeleteAndAdd"), true)
            _loading.postValue(true)
            withContext(ioDispatcher) {
                commonUseCase.addNFCCard { responseInfo ->
                    _loading.postValue(false)
                    if (responseInfo != null && responseInfo.error == null) {
                        isNFcKeyAddedLiveData.postValue(true)
                        // Removing the offer after success stops the add option from being shown
                        // again until the next fetch finds no key of type 59.
                        if (availableKeyList.value.isNotEmpty()) {
                            availableKeyList.value = arrayListOf()
                        }
                        DallanexLogger.d(TAG, "NFC Key Added Successfully")
                    } else {
                        if (responseInfo != null) {
                            DallanexLogger.e(
                                TAG,
                                "addNFC Key : Error" + responseInfo.error.description
                            )
                            DallanexLogger.e(
                                TAG,
                                "addNFC Key : Error" + responseInfo.error.code
                            )
                            // Both 9001 and 9000 go to the no-internet signal. The remaining
                            // checks follow the same order as in the list fetch.
                            if (responseInfo.error.code == 9001) {
                                noInternetLiveData.postValue(true)
                                return@addNFCCard
                            } else if (responseInfo.error.code == 9000) {
                                noInternetLiveData.postValue(true)
                                return@addNFCCard
                            } else if (responseInfo.error != null && responseInfo.error.code == 9009) {
                                checkAuthorizeUserLiveData.postValue(true)
                                return@addNFCCard
                            } else if (responseInfo.error.description?.equals("Your account is no longer active, please contact your authorizer for more information.") == true) {
                                showDeactivatedPopup.postValue(
                                    Pair(
                                        responseInfo.error.description,
                                        true
                                    )
                                )
                                return@addNFCCard
                            } else {
                                ksDigitalKeysLiveData.postValue(
                                    ResultWrapper.GenericError(
                                        responseInfo.error
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A key without a keyId returns early, before the loading flag or preference is touched. This
     * also covers the non-null assertion in createDeleteNFCCardRequest.
     */
    fun deleteNFCKey(value: DigitalKeyModel) {
        if (value.keyId == null) return
        uiScope.launch {
            commonUseCase.appContext.setValue(booleanPreferencesKey("DigitalKeyNfcDeleteAndAdd"), false)
            _loading.postValue(true)
            withContext(ioDispatcher) {
                val deleteNFCCardRequest = createDeleteNFCCardRequest(value)
                commonUseCase.deleteNFCCard(deleteNFCCardRequest) { responseInfo ->
                    _loading.postValue(false)
                    if (responseInfo != null && responseInfo.error == null) {
                        isNFcKeyDeleteLiveData.postValue(true)
                        DallanexLogger.d(TAG, "NFC Key Delete Successfully")
                        // After a successful delete the list is cleared and fetched again, which
                        // can make the NFC add offer reappear.
                        refreshScreenApiCall()
                    } else {
                        if (responseInfo != null) {
                            DallanexLogger.e(
                                TAG,
                                "Delete Key : Error" + responseInfo.error.description
                            )
                            DallanexLogger.e(
                                TAG,
                                "Delete Key : Error" + responseInfo.error.code
                            )
                            // Errors are handled the same way as in addNFCKey: 9001 or 9000 means
                            // no internet, 9009 means unauthorized, then the deactivation message,
                            // then a generic error.
                            if (responseInfo.error.code == 9001) {
                                noInternetLiveData.postValue(true)
                                return@deleteNFCCard
                            } else if (responseInfo.error.code == 9000) {
                                noInternetLiveData.postValue(true)
                                return@deleteNFCCard
                            } else if (responseInfo.error != null && responseInfo.error.code == 9009) {
                                checkAuthorizeUserLiveData.postValue(true)
                                return@deleteNFCCard
                            } else if (responseInfo.error.description?.equals("Your account is no longer active, please contact your authorizer for more information.") == true) {
                                showDeactivatedPopup.postValue(
                                    Pair(
                                        responseInfo.error.description,
                                        true
                                    )
                                )
                                return@deleteNFCCard
                            } else {
                                ksDigitalKeysLiveData.postValue(
                                    ResultWrapper.GenericError(
                                        responseInfo.error
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a request that carries a single card id, the key's keyId, and logs it as JSON via
     * Gson.
     */
    private fun createDeleteNFCCardRequest(digitalKeyItem: DigitalKeyModel): KSDeleteNFCCardRequest {
        val cardIds = arrayListOf<String>()
        val deleteNFCCardRequest = KSDeleteNFCCardRequest()
        cardIds.add(digitalKeyItem.keyId!!)
        deleteNFCCardRequest.setCardIds(cardIds)
        DallanexLogger.i(
            TAG,
            "createDeleteNFCCardRequest : " + Gson().toJson(deleteNFCCardRequest)
        )
        return deleteNFCCardRequest
    }

    /**
     * Exposes the application context held by CommonUseCase.
     */
    val context: Context
        get() = commonUseCase.appContext


    /**
     * Returns the same object as the public checkAuthorizeUserLiveData property, typed as
     * read-only LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> {
        return checkAuthorizeUserLiveData
    }

    /**
     * Maps a key type to its display label. Types 32 and 53 both read as Bluetooth here whether or
     * not the key is an overlay. Other types are labelled by isOverlay alone: 60 with isOverlay
     * true shows "Permanent access", while 60 without it shows the UNKNOWN label.
     */
    fun getKeyType(model: DigitalKeyModel): String {

        return when (model.keyType) {
            59 -> {
                "Permanent access (NFC key)"
            }
            32 -> {
                "Permanent access (Bluetooth key)"
            }
            53 -> {
                "Permanent access (Bluetooth key)"
            }
            else -> {
                if (model.isOverlay) {
                    "Permanent access"
                } else {
                    "Permanent access (UNKNOWN Key)"
                }
            }
        }
    }
}
