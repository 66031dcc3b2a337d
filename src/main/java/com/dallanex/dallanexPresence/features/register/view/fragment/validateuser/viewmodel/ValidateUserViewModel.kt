/*
 * Drives a registration step that checks a user's email and phone entry, asks the server whether
 * the end-user licence agreement was accepted, and then validates the user. onSubmitClick runs
 * local checks and calls getUserAgreementData, which either goes on to validateUser or posts the
 * entered fields for the UI to show the agreement. validateUser reports errors by posting (flag,
 * message) pairs to per-field LiveData and, on success, writes pin, status and request details to
 * preferences through appContext.setValue. All network and preference work runs on the injected IO
 * dispatcher inside uiScope coroutines, so results reach observers only through postValue.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.SingleLiveEvent
import com.dallanex.dallanexPresence.common.extensions.isValidEmail
import com.dallanex.dallanexPresence.common.extensions.isValidPhoneRegx
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.UserAgreementRequest
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountryResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getCountryData
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.services.api.model.response.KSValidateUserResponse
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Hilt supplies the use case and the IO dispatcher; every coroutine here switches to that
 * dispatcher before touching the use case or preferences.
 */
@HiltViewModel
class ValidateUserViewModel @Inject constructor(
    val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val TAG = "ValidateUserViewModel"

    /**
     * Each error pair's first value says whether to show the error and the second holds the
     * message; (false, "") clears the field's error.
     */
    val _errorMessageEmail = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageEmail: LiveData<Pair<Boolean, String>> = _errorMessageEmail
    val _errorMessageMobile = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageMobile: LiveData<Pair<Boolean, String>> = _errorMessageMobile
    val _errorMessageApi = MutableLiveData<Pair<Boolean, String>>()
    val errorMessageApi: LiveData<Pair<Boolean, String>> = _errorMessageApi

    /**
     * Set to true before each request and back to false when a response or failure arrives.
     */
    val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val _email: SingleLiveEvent<String> = SingleLiveEvent()
    val _countryCode: SingleLiveEvent<String> = SingleLiveEvent()
    val _phonenumber: SingleLiveEvent<String> = SingleLiveEvent()
    val _countryId: SingleLiveEvent<Int> = SingleLiveEvent()
    val ksValidateUserUIModel: SingleLiveEvent<ValidateUser> = SingleLiveEvent()

    val _actionEmail = MutableLiveData(false)

    val _actionPhone = MutableLiveData(false)

    val _checkedState = MutableLiveData(false)
    val checkedState: LiveData<Boolean> = _checkedState

    val _eulaAcceptedValue: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val _termAndConditionValue: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _emailError = MutableLiveData(false)
    val emailError: LiveData<Boolean> = _emailError

    private val _ccodeError = MutableLiveData(false)
    val ccodeError: LiveData<Boolean> = _ccodeError

    private val _mobileError = MutableLiveData(false)
    val mobileError: LiveData<Boolean> = _mobileError

    /**
     * Carries the validate-user outcome: GenericError with the server error, or Success with the
     * full response once the preferences are written.
     */
    val ksValidateUserLiveData = SingleLiveEvent<ResultWrapper<KSValidateUserResponse>>()


    // For Compose
    val isChecked = mutableStateOf(false)
    val isCheckBoxEnable = mutableStateOf(false)
    private val _isWelcomeScreen = MutableLiveData(false)
    val isWelcomeScreen: LiveData<Boolean> = _isWelcomeScreen

    /**
     * A Kotlin property named isWelcomeScreen already has a JVM getter called isWelcomeScreen(),
     * so this function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("isWelcomeScreen_2")
    fun isWelcomeScreen() {
        uiScope.launch {
            withContext(ioDispatcher) {
                // A key that was never stored reads as null and is posted as false.
                _isWelcomeScreen.postValue(
                    commonUseCase.appContext.getValue(booleanKey("welcomeRequest"))
                        ?: false
                )
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: missing email, then missing
     * country code or number, then badly formed email. For example, an empty email with an empty
     * phone number reports only the email error. Phone length and format are not checked here.
     */
    fun onSubmitClick(
        email: String,
        countryCode: String,
        phNumber: String,
        checkedState: Boolean,
        countryID: Int,
        context: Context
    ) {
        DallanexLogger.i(TAG, "Clicked on continue button")
        uiScope.launch {
            withContext(ioDispatcher) {
                if (email.isEmpty()) {
                    _errorMessageEmail.postValue(Pair(true, context.getString(R.string.field_missing)))
                    // Each local failure also clears any earlier server error so that only the new
                    // field message is shown.
                    _errorMessageApi.postValue(Pair(false, ""))
                } else if (countryCode.isEmpty() || phNumber.isEmpty()) {
                    _errorMessageMobile.postValue(Pair(true, context.getString(R.string.field_missing)))
                    _errorMessageApi.postValue(Pair(false, ""))
                } else if (!validateEmailField(email)) {
                    _errorMessageEmail.postValue(Pair(true, context.getString(R.string.invalid_email)))
                    _errorMessageApi.postValue(Pair(false, ""))
                } else {
                    // Reached only when all three checks pass; the agreement lookup starts its own
                    // coroutine and drives the next step.
                    getUserAgreementData(email, countryCode, countryID, phNumber)
                }
            }
        }
    }

    /**
     * The three extra MutableLiveData arguments let a caller mirror errors into its own observers.
     * When getUserAgreementData calls this, it passes this view model's own error LiveData, so
     * each message is posted twice to the same object.
     */
    fun validateUser(
        email: String,
        countryCode: String,
        phNumber: String,
        countryID: Int,
        _validateApiError: MutableLiveData<Pair<Boolean, String>>,
        _validateErrorEmail: MutableLiveData<Pair<Boolean, String>>,
        _validateErrorMobile: MutableLiveData<Pair<Boolean, String>>
    ) {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                val validateUserRequest =
                    createValidateUserRequest(email, countryCode, phNumber, countryID)
                // The use case reports through a callback rather than a return value; _loading is
                // cleared as soon as that callback runs, before the response is inspected.
                commonUseCase.validateUser(
                    validateUserRequest,
                    KSServiceCallback { response ->
                        _loading.postValue(false)
                        // The callback's response must be a KSValidateUserResponse; any other type
                        // throws a ClassCastException here.
                        val validateUserResponse: KSValidateUserResponse =
                            response as KSValidateUserResponse
                        uiScope.launch {
                            if (validateUserResponse.error != null) {
                                DallanexLogger.e(TAG, "ValidateUserApiResponse : Error")
                                // Code 9002 is shown against the email field and 9004 against the
                                // mobile field; any other code goes to the general API error. Each
                                // branch clears the other two fields in both sets of LiveData, so
                                // only one error shows at a time.
                                if (validateUserResponse.error.code == 9002) {
                                    _errorMessageEmail.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _validateErrorEmail.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _errorMessageApi.postValue(Pair(false, ""))
                                    _validateApiError.postValue(Pair(false, ""))
                                    _errorMessageMobile.postValue(Pair(false, ""))
                                    _validateErrorMobile.postValue(Pair(false, ""))
                                } else if (validateUserResponse.error.code == 9004) {
                                    _errorMessageMobile.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _validateErrorMobile.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _errorMessageApi.postValue(Pair(false, ""))
                                    _validateApiError.postValue(Pair(false, ""))
                                    _errorMessageEmail.postValue(Pair(false, ""))
                                    _validateErrorEmail.postValue(Pair(false, ""))
                                } else {
                                    _errorMessageApi.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _validateApiError.postValue(
                                        Pair(
                                            true,
                                            validateUserResponse.error.description
                                        )
                                    )
                                    _errorMessageEmail.postValue(Pair(false, ""))
                                    _validateErrorEmail.postValue(Pair(false, ""))
                                    _errorMessageMobile.postValue(Pair(false, ""))
                                    _validateErrorMobile.postValue(Pair(false, ""))
                                }
                                // Posted after the field errors in every error branch, so
                                // observers of the result see the error type whatever the code.
                                ksValidateUserLiveData.postValue(
                                    ResultWrapper.GenericError(
                                        validateUserResponse.error
                                    )
                                )
                            } else {
                                // Runs the AppUtils check on the validated email before anything
                                // is stored.
                                AppUtils.containsIrvineCompany(email, commonUseCase)
                                DallanexLogger.i(
                                    TAG,
                                    "ValidateUserApiResponse : Success"
                                )
                                // A successful response clears all six error LiveData, both this
                                // view model's own and the caller's.
                                _errorMessageApi.postValue(Pair(false, ""))
                                _errorMessageMobile.postValue(Pair(false, ""))
                                _errorMessageEmail.postValue(Pair(false, ""))
                                _validateApiError.postValue(Pair(false, ""))
                                _validateErrorEmail.postValue(Pair(false, ""))
                                _validateErrorMobile.postValue(Pair(false, ""))

                                // The dual-pin flag is stored only when present; a null leaves any
                                // value saved earlier unchanged. A successful response is expected
                                // to carry data, since the !! throws otherwise.
                                validateUserResponse.data!!.dualPinSubscribed?.let {
                                    commonUseCase.appContext.setValue(
                                        booleanKey("IsDualPinEnabled"),
                                        it
                                    )
                                }
                                commonUseCase.appContext.setValue(
                                    intKey("mPinValidationTime"),
                                    validateUserResponse.data!!.pinValidationTime
                                )
                                commonUseCase.appContext.setValue(
                                    intKey("mUserstatus"),
                                    validateUserResponse.data!!.userStatus
                                )
                                // The saved JSON comes from a freshly built request with the same
                                // inputs, not from the object that was sent, so it also logs the
                                // request a second time.
                                commonUseCase.appContext.setValue(
                                    stringKey("validateUserRequest"),
                                    Gson().toJson(
                                        createValidateUserRequest(
                                            email,
                                            countryCode,
                                            phNumber,
                                            countryID
                                        )
                                    )
                                )
                                // Written last among the preferences, after the pin time, user
                                // status and saved request.
                                commonUseCase.appContext.setValue(
                                    booleanKey("IsValidateUser"),
                                    true
                                )
                                // Success is posted only after every preference write above has
                                // been issued.
                                ksValidateUserLiveData.postValue(
                                    ResultWrapper.Success(
                                        validateUserResponse
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Fills a KSValidateUser from the user's input plus the application name and GUID from string
     * resources, and logs the request as JSON.
     */
    private fun createValidateUserRequest(
        email: String,
        countryCode: String,
        phNumber: String,
        countryID: Int
    ): KSValidateUser {

        val ksValidateUser = KSValidateUser()

        ksValidateUser.countryCode = countryCode
        ksValidateUser.emailId = email
        ksValidateUser.mobileNumber = phNumber
        ksValidateUser.countryId = countryID
        ksValidateUser.applicationName =
            commonUseCase.appContext.getString(R.string.Dallanex_Presence)
        ksValidateUser.applicationGuid = commonUseCase.appContext.getString(R.string.appGuid)
        DallanexLogger.i(
            TAG,
            "ValidateUserApiRequest : Initiated" + Gson().toJson(ksValidateUser)
        )
        return ksValidateUser
    }

    /**
     * Returns true only when the string is non-empty and passes isValidEmail; for example, ""
     * gives false without the format check running.
     */
    fun validateEmailField(emailString: String): Boolean {
        return if (!(emailString.isEmpty() || !emailString.isValidEmail()))
            true
        else
            false
    }

    /**
     * Checks, in order, that the number is non-empty, that its length lies in the inclusive range
     * min..max, and that it matches isValidPhoneRegx. For example, with min 7 and max 10, "12345"
     * fails on length, and "1234567" goes on to the pattern check.
     */
    fun validateMobileField(

        phoneValue: String,
        minPhoneNumberLength: Int,
        maxPhoneNumberLength: Int,

        ): Boolean {
        if (phoneValue.isEmpty()) {
            return false
        } else if (phoneValue.length !in minPhoneNumberLength..maxPhoneNumberLength) {
            return false
        } else if (!phoneValue.isValidPhoneRegx()) {
            return false
        }

        return true
    }

    /**
     * Asks the server for the user's agreement status. An accepted agreement leads straight to
     * validateUser; otherwise the entered values are posted so the UI can show the agreement.
     */
    private fun getUserAgreementData(
        email: String,
        countryCode: String,
        countryID: Int,
        phNumber: String
    ) {
        _loading.postValue(true)
        uiScope.launch {
            withContext(ioDispatcher) {
                val userAgreementWrapper =
                    commonUseCase.userAgreement(
                        userAgreementRequest(
                            email,
                            countryCode,
                            phNumber,
                            countryID
                        )
                    )
                // Success and GenericError both clear the no-internet flag and NetworkError sets
                // it. Any other result changes neither the loading nor the no-internet state.
                when (userAgreementWrapper) {
                    is ResultWrapper.Success -> {
                        _loading.postValue(false)
                        noInternetLiveData.postValue(false)
                        if (userAgreementWrapper.value.isSuccess) {
                            DallanexLogger.i(
                                TAG,
                                "UserAgreementApiResponse :  Success"
                            )
                            // A missing data object or a null flag is stored as EULAAccepted =
                            // false.
                            commonUseCase.appContext.setValue(
                                booleanKey("EULAAccepted"),
                                userAgreementWrapper.value.data?.isEulaAccepted ?: false
                            )
                            // Only an explicit true from the server goes straight to validation;
                            // null or false falls to the else branch.
                            if (userAgreementWrapper.value.data?.isEulaAccepted != null && userAgreementWrapper.value.data?.isEulaAccepted != false) {
                                if (userAgreementWrapper.value.data?.isEulaAccepted != null || userAgreementWrapper.value.data?.isEulaAccepted == true) {
                                    _loading.postValue(true)
                                    validateUser(
                                        email,
                                        countryCode,
                                        phNumber,
                                        countryID,
                                        _errorMessageApi,
                                        _errorMessageEmail,
                                        _errorMessageMobile
                                    )
                                }

                            } else {
                                // Posts each input separately, including the country id, which the
                                // ValidateUser model below does not hold, so the UI can call
                                // validateUser later with the same values.
                                _email.postValue(email)
                                _countryCode.postValue(countryCode)
                                _phonenumber.postValue(phNumber)
                                _countryId.postValue(countryID)
                                // Posted as true when the agreement still needs the user's
                                // acceptance, not as the server's value.
                                _eulaAcceptedValue.postValue(true)
                                ksValidateUserUIModel.postValue(
                                    ValidateUser(
                                        email, countryCode, phNumber,
                                    )
                                )
                            }

                        } else {
                            // A response that arrives but reports isSuccess false is only logged;
                            // no error LiveData is posted, and loading was already cleared above.
                            DallanexLogger.i(
                                TAG,
                                "UserAgreementApiResponse : " + Gson().toJson(
                                    userAgreementWrapper.value
                                )
                            )

                        }

                    }
                    is ResultWrapper.GenericError -> {
                        // A server-side error is logged and ends loading without showing any field
                        // or API message.
                        noInternetLiveData.postValue(false)
                        _loading.postValue(false)
                        DallanexLogger.e(
                            TAG,
                            "UserAgreementApiGenericError : " + Gson().toJson(
                                userAgreementWrapper.error
                            )
                        )
                    }
                    is ResultWrapper.NetworkError -> {
                        // Only the network failure case raises the no-internet flag.
                        noInternetLiveData.postValue(true)
                        _loading.postValue(false)
                        DallanexLogger.i(TAG, "UserAgreementApiResponse is null")
                    }
                    else -> {
                    }
                }

            }
        }
    }


    /**
     * Builds the agreement request from the same four inputs and the application name and GUID
     * used for validation, then logs it as JSON.
     */
    private fun userAgreementRequest(
        email: String,
        countryCode: String,
        phNumber: String,
        countryID: Int
    ): UserAgreementRequest {

        val userAgreementRequest = UserAgreementRequest(
            emailId = email,
            mobileNumber = phNumber,
            countryCode = countryCode,
            applicationName = commonUseCase.appContext.getString(R.string.Dallanex_Presence),
            applicationGuid = commonUseCase.appContext.getString(R.string.appGuid),
            countryId = countryID
        )
        DallanexLogger.i(
            TAG,
            "UserAgreementApiRequest : " + Gson().toJson(userAgreementRequest)
        )
        return userAgreementRequest
    }


    /**
     * Parses the JSON from getCountryData into a CountryResponse and returns only its countries
     * list; the JSON is parsed again on every call.
     */
    fun getInitialCountry(): List<CountriesList> {
        return Gson().fromJson(
            getCountryData(),
            CountryResponse::class.java
        ).countriesList
    }

}
