/*
 * Gives the host app one shared entry point for the visitor-management feature: it holds the
 * signed-in user's profile, opens the visitor UI, and runs the backend calls. Each init overload
 * must run before anything else, since it sets the application context and user model that the
 * data store, the UI launcher and the log-file lookup all read. Each public request method builds
 * a new Retrofit-backed use case and runs the call in a coroutine. It turns each ResultWrapper
 * outcome into one response object and passes it to the caller's VMServiceCallback. The
 * LaunchDarkly client is kept in the companion object and replaced whenever a mobile key is
 * applied.
 */
package com.dallanex.visitormanagement.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.compose.ui.text.font.FontFamily
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.gson.Gson
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import com.dallanex.kastlesdk.standin.KSAndroidKeyStoreStandIn
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.common.model.VMUserColor
import com.dallanex.visitormanagement.ui.common.model.VMUserDataModel
import com.dallanex.visitormanagement.ui.common.model.response.MultiInstitutionListModel
import com.dallanex.visitormanagement.ui.common.model.response.VisitorDetailModel
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily
import com.dallanex.visitormanagement.ui.common.theam.dynamicColor
import com.dallanex.visitormanagement.ui.common.theam.dynamicFont
import com.dallanex.visitormanagement.ui.common.webservice.VMServiceCallback
import com.dallanex.visitormanagement.ui.di.NetworkModule
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl.CommonUseCaseImpl
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetVisitDetailsByIdRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlansResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetLDMobileKeyResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetVisitDetailsByIdResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.service.NetworkService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService
import com.dallanex.visitormanagement.ui.utility.JsonUtils
import com.dallanex.visitormanagement.ui.utility.Utils
import com.dallanex.visitormanagement.ui.utility.getVMLogFileInstance
import com.dallanex.visitormanagement.ui.utility.setAccessTokenPreference
import com.dallanex.visitormanagement.ui.visitor_home.SecurityTokenResponse
import com.dallanex.visitormanagement.ui.vmlogger.logutility.VMLoggerBuilder
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Used as a process-wide singleton through the companion's instance getter; all mutable state
 * lives in private fields that the init overloads fill.
 */
class VMManager {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the keystore
     * provider installed here is in place before MasterKeys.getOrCreate runs on the next line.
     * This runs on every construction of the class.
     */
    init { KSAndroidKeyStoreStandIn.installIfAbsent() }
    /**
     * MasterKeys.getOrCreate reuses or creates an AES256-GCM key in the Android Keystore and
     * returns its alias; dataStore passes this alias to EncryptedSharedPreferences.
     */
    var masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    /**
     * These log fragments are appended to each request method's methodTag, so a line reads like
     * "getInstitutionList : ResultWrapper.Success".
     */
    val result_wrapper_success = "ResultWrapper.Success"
    val result_wrapper_error = "ResultWrapper.GenericError error :"
    val api_response = "Api response :"
    val api_response_null = "Api response is null"
    val api_response_it = "Api response it :"
    val api_response_error = "Api error  : "
    companion object {
        /**
         * Shared by every VMManager instance and replaced on each updateLDCCLient call; it stays
         * null until one of those calls completes.
         */
        var ldcclient: LDClient? = null
        var TAG: String? = VMManager::class.java.canonicalName

        /** Single instance of VMManager  */
        private var sInstance: VMManager? = null
        /**
         * Creates the instance lazily under a lock on the class object, so two threads calling at
         * once still get a single VMManager. Every access also writes an info log line.
         */
        val instance: VMManager?
            get() {
                VMLogger.i(TAG.toString(), "getInstance")
                synchronized(VMManager::class.java) {
                    if (sInstance == null) {
                        sInstance = VMManager()
                    }
                }
                return sInstance
            }

    }

    /**
     * Null until an init overload runs; dataStore, openVisitorManagementUI and getVMLogsFilePath
     * all depend on it.
     */
    private var mAppContext: Context? = null

    private var mApplication: Application? = null

    /**
     * Cache for the encrypted preferences, filled on the first dataStore read that happens after
     * init.
     */
    private var datastoreReference: SharedPreferences? = null

    /** Current user details  */
    private var mVMUserDataModel: VMUserDataModel? = null

    /** Current Security Token response if it is there  */
    private var mSecurityTokenResponse: SecurityTokenResponse? = null
    /**
     * Builds the encrypted preferences only once mAppContext exists. A read before init returns
     * null and caches nothing, so a later read after init still creates the store. Keys are
     * encrypted with AES256-SIV, which is deterministic so lookups by key still work, and values
     * with AES256-GCM.
     */
    val dataStore: SharedPreferences?
        get() {
            if (datastoreReference == null) {
                mAppContext?.let {
                    datastoreReference = EncryptedSharedPreferences.create(
                        "secret_shared_prefs",
                        masterKeyAlias,
                        it,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }

            }
            return datastoreReference
        }

    /**
     * The LaunchDarkly context key and the mobile key are the same string here. LDClient.init is
     * given a wait of 5 seconds, so this call can block its thread for up to that long while flags
     * load. The result replaces the shared companion client, so the last key applied wins.
     */
    fun updateLDCCLient(application: Application, launchDarklyMobKey: String) {
        val context = LDContext.create(launchDarklyMobKey)
        val ldConfig = LDConfig.Builder()
            .mobileKey(launchDarklyMobKey)
            .build()
        ldcclient =
            LDClient.init(application, ldConfig, context, 5) as LDClient
    }

     /**
      * Returns the shared companion client, which is null until updateLDCCLient has run.
      */
     val client: LDClient?
    get() {
        return ldcclient
    }

    /**
     * Rebuilds the user profile from values stored in shared preferences. The Utils preference
     * call comes first, then the reads that fill the model. The enterprise and country ids are
     * stored as numbers and converted to strings for the model.
     */
    fun init(application: Application) {
        mApplication = application
        mAppContext = application.baseContext
        mApplication?.let { Utils.getAppSharedPreferences(it) }
        mVMUserDataModel = VMUserDataModel(
            true,
            Utils.getSharedPreferencesStringValue("primary_security_token_key"),
            Utils.getSharedPreferencesStringValue("first_name_key"),
            Utils.getSharedPreferencesStringValue("last_name_key"),
            Utils.getSharedPreferencesStringValue("email_id_key"),
            Utils.getSharedPreferencesStringValue("primary_user_card_holder_id"),
            Utils.getSharedPreferencesIntValue("enterprise_id_key").toString(),
            Utils.getSharedPreferencesStringValue("enterprise_name_key"),
            Utils.getCountryIdValue("country_id_key").toString(),
            Utils.getSharedPreferencesBooleanValue("is_enterprise_type_residential_key")
        )
        // securityToken is asserted non-null here. isBlank also covers the empty string, so "" and
        // "   " both end up in the first branch. That branch stores a model with isStatus false
        // and empty strings, which openVisitorManagementUI later rejects.
        if (mVMUserDataModel?.securityToken!!.isBlank() || mVMUserDataModel?.securityToken!!.isEmpty()) {
            mVMUserDataModel = VMUserDataModel(false, "", "", "", "", "")
        } else {
            mVMUserDataModel!!.isStatus = true
            VMLogger.i(
                TAG.toString(),
                "init : token received"
            )
            setAccessTokenPreference(null)
            mVMUserDataModel?.isStatus = true
            // Only this overload builds the logger; the overload that takes a VMUserDataModel
            // skips it.
            initializeLogger()
            VMLogger.i(
                TAG.toString(),
                "init : VMManager initialization Done. "
            )
            VMLogger.i(
                TAG.toString(), "init : VMManager initialization Done. "
            )
            // Starts the LaunchDarkly client with a fixed key; a later invokeGetLDMobileKey can
            // replace it with the key the server returns.
            mApplication?.let { updateLDCCLient(it,"YOUR_LAUNCHDARKLY_MOBILE_KEY") }
        }
    }

    /**
     * Takes the profile from the caller instead of from preferences, with the same blank-token
     * rule. On success it keeps the caller's own model object and sets isStatus on it. Unlike the
     * other overload, it starts LaunchDarkly before logging and does not build the logger.
     */
    fun init(application: Application, vmUserDataModel: VMUserDataModel) {
        mApplication = application
        mAppContext = application.baseContext
        // securityToken must be non-null here; a null token fails the assertion and throws instead
        // of taking the blank-token branch.
        if (vmUserDataModel.securityToken!!.isBlank() || vmUserDataModel.securityToken!!.isEmpty()) {
            mVMUserDataModel = VMUserDataModel(false, "", "", "", "", "")
        } else {
            mApplication?.let { updateLDCCLient(it,"YOUR_LAUNCHDARKLY_MOBILE_KEY") }
            vmUserDataModel.isStatus = true
            VMLogger.i(
                TAG.toString(),
                "init : token received"
            )
            setAccessTokenPreference(null)
            vmUserDataModel.isStatus = true
            mVMUserDataModel = vmUserDataModel
            VMLogger.i(
                TAG.toString(),
                "init : VMManager initialization Done. "
            )
            VMLogger.i(
                TAG.toString(), "init : VMManager initialization Done. "
            )
        }
    }

    /**
     * Fetches the LaunchDarkly mobile key from the backend and re-initialises the client with it.
     * There is no callback, so a failure only shows in the log and the client set by init stays in
     * place.
     */
    fun invokeGetLDMobileKey() {
        VMLogger.i(TAG.toString(), "invokeGetLDMobileKey")
        val methodTag = "invokeGetLDMobileKey"
        // The scope is created per call and tied to no lifecycle; the method returns at once while
        // the request runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val interactor = fetchVMServiceManagerInteractor()
            val response = interactor.getLDMobileKey()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag$result_wrapper_success")
                val vmResponse = response.value as GetLDMobileKeyResponse?
                if (vmResponse != null) {
                    VMLogger.i(
                        TAG.toString(),
                        "$methodTag : ${api_response_it}${Gson().toJson(vmResponse)}"
                    )
                    // A null at any level of data, featureFlagSettings or launchDarklyMobileKey
                    // gives null, and then no update is made.
                    val ldMobileKey =
                        vmResponse.data?.featureFlagSettings?.launchDarklyMobileKey
                    // The update also needs init to have stored the application; without it the
                    // fetched key is dropped.
                    val app = mApplication
                    app?.let { application ->
                        ldMobileKey?.let { ldMobileKey ->
                            updateLDCCLient(application = application,  ldMobileKey)
                        }
                    }
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $api_response_error${Gson().toJson(response.error)}"
                )
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : $api_response_null")
            }
        }
    }

    /**
     * Configures the logger with crash logging on; does nothing while mApplication is null.
     */
    private fun initializeLogger() {
        mApplication?.let {
            VMLoggerBuilder().setApplication(it).setCrashLogsEnabled(true).build()
        }
    }

    /**
     * Launches the visitor activity only for a validated user and returns whether the launch went
     * through. Before init, or after clearToken, mVMUserDataModel is null, so securityToken reads
     * as null and the method returns false.
     */
    fun openVisitorManagementUI(vmUserColor: VMUserColor = VMUserColor(), vmUserFontFamily : FontFamily = avenirFontFamily) : Boolean {
        VMLogger.i(
            TAG.toString(), "openVisitorManagementUI "
        )
        // After a blank-token init, securityToken is "" and not null, so the isStatus check is
        // what rejects that case.
        if (mVMUserDataModel?.securityToken != null && mVMUserDataModel?.isStatus!!) {
            VMLogger.i(
                TAG.toString(),
                "User is residential : " + (mVMUserDataModel?.isUserResidential ?: false),
            )
            // The colour and font are applied through global theme setters before the activity
            // starts, so the new screen is drawn with them.
            dynamicColor(vmUserColor)
            dynamicFont(vmUserFontFamily)
            try{
                VMLogger.i(TAG.toString(), "openVisitorManagementUI : Starting Visitor Management Activity")
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application's base context and not from an Activity. A failed start, including a
                // null mAppContext, is caught below and turned into false.
                val i = Intent(mAppContext, VisitorMainActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mAppContext!!.startActivity(i)
                return true
            } catch (e : Exception){
                VMLogger.e(TAG.toString(), "openVisitorManagementUI",e)
                return false
            }


        } else {
            VMLogger.i(
                TAG.toString(), "openVisitorManagementUI : Security token is null"
            )
            return false
        }
    }

    /**
     * Drops the stored profile. Afterwards getVMUserData returns null and openVisitorManagementUI
     * returns false until an init overload runs again.
     */
    fun clearToken(context: Context) {
        mVMUserDataModel?.let { mVMUserDataModel = null }
    }

    fun getVMUserData(): VMUserDataModel? = mVMUserDataModel

    val securityTokenResponse: SecurityTokenResponse?
        get() = mSecurityTokenResponse
    val appContext: Context?
        get() = mAppContext
    val application: Application?
        get() = mApplication

    /**
     * Returns null before init, since the log file location is resolved from the app context.
     */
    fun getVMLogsFilePath(): File? = if (mAppContext == null) {
            null
        } else {
            getVMLogFileInstance(mAppContext!!)
        }

    /**
     * Builds two Retrofit services on every call, one rooted at the IdentityService path and one
     * at the Sdk path, both under KSNetworkConfig.SERVER_ROOT. They share the same OkHttp client
     * and Gson converter. Nothing is cached, so each request method works with fresh service
     * objects.
     */
    private fun fetchVMServiceManagerInteractor(): CommonUseCase {
        val apiService: ApiService = Retrofit.Builder()
            .baseUrl(KSNetworkConfig.SERVER_ROOT + "IdentityService/imsapi/Identity/")
            .client(NetworkModule.unsafeOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        val differentBaseUrlApiService: DifferentBaseUrlApiService = Retrofit.Builder()
            .baseUrl(KSNetworkConfig.SERVER_ROOT + "Sdk/api/")
            .client(NetworkModule.unsafeOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DifferentBaseUrlApiService::class.java)
        val networkService = NetworkService(apiService, differentBaseUrlApiService)
        return CommonUseCaseImpl(networkService)
    }

    /**
     * Runs the identity-and-visit lookup on the IO dispatcher and reports the outcome through
     * serviceCallback on that background thread. A Success carrying a null value sends no callback
     * at all. Every other outcome sends exactly one response object.
     */
    fun getIdentityAndVisitDetailsList(
        getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest,
        serviceCallback: VMServiceCallback?
    ) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "getIdentityAndVisitDetailsList")
        val methodTag = "getIdentityAndVisitDetailsList"
        CoroutineScope(Dispatchers.IO).launch {
            val interactor = fetchVMServiceManagerInteractor()
            val response =
                interactor.getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest)
            var getIdentityAndVisitDetailsResponse = GetIdentityAndVisitDetailsResponse()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag$result_wrapper_success")
                val vmResponse = response.value as GetIdentityAndVisitDetailsResponse?
                if (vmResponse != null) {
                    VMLogger.i(
                        TAG.toString(),
                        "$methodTag : ${api_response_it}${Gson().toJson(vmResponse)}"
                    )
                    // Serialising to JSON and parsing it back gives the callback a separate object
                    // with the same field values, rather than the instance returned by the use
                    // case.
                    getIdentityAndVisitDetailsResponse = Gson().fromJson(
                        Gson().toJson(vmResponse),
                        GetIdentityAndVisitDetailsResponse::class.java
                    )
                    vmServiceCallback?.onResponse(getIdentityAndVisitDetailsResponse)
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $api_response_error${Gson().toJson(response.error)}"
                )
                // Missing error details fall back to defaults; a GenericError whose error is null
                // gives VMError(400, "").
                getIdentityAndVisitDetailsResponse.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(getIdentityAndVisitDetailsResponse)
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $result_wrapper_error" + Gson().toJson(
                        getIdentityAndVisitDetailsResponse
                    )
                )
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : $api_response_null")
                // Any other ResultWrapper outcome gets an empty response that this method leaves
                // without an error.
                vmServiceCallback?.onResponse(GetIdentityAndVisitDetailsResponse())
            }
        }
    }

    /**
     * Sends the save request with the same outcome handling as getIdentityAndVisitDetailsList: a
     * copied response on success, VMError with code 400 and an empty message as defaults on
     * GenericError, and an empty response otherwise.
     */
    fun saveVisitorDataByModel(
        saveVisitorRequest: SaveVisitorRequest,
        serviceCallback: VMServiceCallback?
    ) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "saveVisitorDataByModel")
        val methodTag = "saveVisitorDataByModel"
        CoroutineScope(Dispatchers.IO).launch {
            val interactor = fetchVMServiceManagerInteractor()
            val response =
                interactor.saveVisitorDataByModel(saveVisitorRequest)
            var saveVisitorResponse = SaveVisitorResponse()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag$result_wrapper_success")
                val vmResponse = response.value as SaveVisitorResponse?
                if (vmResponse != null) {
                    VMLogger.i(
                        TAG.toString(),
                        "$methodTag : ${api_response_it}${Gson().toJson(vmResponse)}"
                    )
                    saveVisitorResponse = Gson().fromJson(
                        Gson().toJson(vmResponse),
                        SaveVisitorResponse::class.java
                    )
                    vmServiceCallback?.onResponse(saveVisitorResponse)
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $api_response_error${Gson().toJson(response.error)}"
                )
                saveVisitorResponse.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(saveVisitorResponse)
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $result_wrapper_error" + Gson().toJson(saveVisitorResponse)
                )
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : $api_response_null")
                // The fallback response is built with a null argument and gets no error set by
                // this method.
                vmServiceCallback?.onResponse(SaveVisitorResponse(null))
            }
        }
    }

    /**
     * Deletes a visitor. It follows the same pattern: a null success value sends no callback, and
     * a GenericError sends a response whose error defaults to code 400.
     */
    fun invokeDeleteVisitor(
        deleteVisitorRequest: DeleteVisitorRequest,
        serviceCallback: VMServiceCallback?
    ) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "invokeDeleteVisitor")
        val methodTag = "invokeDeleteVisitor"
        CoroutineScope(Dispatchers.IO).launch {
            val interactor = fetchVMServiceManagerInteractor()
            val response = interactor.deleteVisitorData(deleteVisitorRequest)
            var deleteVisitorResponse = DeleteVisitorResponse()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag$result_wrapper_success")
                val vmResponse = response.value as DeleteVisitorResponse?
                if (vmResponse != null) {
                    VMLogger.i(
                        TAG.toString(),
                        "$methodTag : ${api_response_it}${Gson().toJson(vmResponse)}"
                    )
                    deleteVisitorResponse = Gson().fromJson(
                        Gson().toJson(vmResponse),
                        DeleteVisitorResponse::class.java
                    )
                    vmServiceCallback?.onResponse(deleteVisitorResponse)
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $api_response_error${Gson().toJson(response.error)}"
                )
                deleteVisitorResponse.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(deleteVisitorResponse)
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $result_wrapper_error" + Gson().toJson(deleteVisitorResponse)
                )
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : $api_response_null")
                vmServiceCallback?.onResponse(DeleteVisitorResponse(null))
            }
        }
    }

    /**
     * Fetches the institution list and passes it on as a MultiInstitutionListModel, which is a
     * different type from the one the API returns.
     */
    fun getInstitutionList(serviceCallback: VMServiceCallback?) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "getInstitutionList")
        val methodTag = "getInstitutionList"
        CoroutineScope(Dispatchers.IO).launch() {
            val interactor = fetchVMServiceManagerInteractor()
            val response = interactor.getMultiInstitutionList()
            var multiInstitutionListResponse = MultiInstitutionListModel()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag : $result_wrapper_success")
                val vmResponse = response.value as InstitutionListForAdminAuthorizerResponse?
                if (vmResponse != null) {
                    VMLogger.i(
                        TAG.toString(),
                        "$methodTag : ${api_response_it}${Gson().toJson(vmResponse)}"
                    )
                    // The Gson round trip maps fields by their JSON names from
                    // InstitutionListForAdminAuthorizerResponse onto MultiInstitutionListModel.
                    // Fields without a matching name keep the values Gson gives when it parses.
                    multiInstitutionListResponse = Gson().fromJson(
                        Gson().toJson(vmResponse),
                        MultiInstitutionListModel::class.java
                    )
                    vmServiceCallback?.onResponse(multiInstitutionListResponse)
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $api_response_error${Gson().toJson(response.error)}"
                )
                multiInstitutionListResponse.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(multiInstitutionListResponse)
                VMLogger.e(
                    TAG.toString(),
                    "$methodTag : $result_wrapper_error" + Gson().toJson(
                        multiInstitutionListResponse
                    )
                )
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : $api_response_null")
                vmServiceCallback?.onResponse(MultiInstitutionListModel(null))
            }
        }
    }

    /**
     * Looks up a single visit by its GUID. The request object is built inside the coroutine, so
     * this method returns before any network work starts.
     */
    fun getVisitorDetails(visitGuid: String, serviceCallback: VMServiceCallback?) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "getVisitorDetails")
        val methodTag = "getVisitorDetails"
        CoroutineScope(Dispatchers.IO).launch {
            val request = GetVisitDetailsByIdRequest(visitGuid)
            val interactor = fetchVMServiceManagerInteractor()
            val response = interactor.getVisitDetailsById(request)
            var visitorDetailModel = VisitorDetailModel()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag : $result_wrapper_success")
                val vmResponse = response.value as GetVisitDetailsByIdResponse?
                if (vmResponse != null) {
                    // JsonUtils converts the API response into the UI model; the user's first and
                    // last names are then copied across by hand below.
                    visitorDetailModel = JsonUtils.convertAcrossModels(vmResponse, VisitorDetailModel::class.java)
                    VMLogger.i(
                        TAG.toString(),
                        methodTag + " : " + api_response + Gson().toJson(visitorDetailModel)
                    )
                    // These assignments run after the conversion and override whatever it produced
                    // for the names. If the converted model has no visitorResponseModel, the safe
                    // call skips them and the names are not copied.
                    visitorDetailModel.visitorResponseModel?.userFirstName =
                        vmResponse.visitorResponseModel?.userFirstName
                    visitorDetailModel.visitorResponseModel?.userLastName =
                        vmResponse.visitorResponseModel?.userLastName
                    VMLogger.i(
                        TAG.toString(),
                        methodTag + " : " + api_response + Gson().toJson(vmResponse)
                    )
                    VMLogger.i(
                        TAG.toString(),
                        methodTag + " : ResultWrapper.Success visitorDetail name :" + visitorDetailModel.visitorResponseModel?.userFirstName
                    )
                    vmServiceCallback?.onResponse(visitorDetailModel)
                }
            } else if (response is ResultWrapper.GenericError) {
                // Errors in this method are written at info level, not error level as in the
                // earlier request methods.
                VMLogger.i(
                    TAG.toString(),
                    methodTag + " : " + api_response_error + Gson().toJson(response.error)
                )
                visitorDetailModel.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(visitorDetailModel)
                VMLogger.i(
                    TAG.toString(),
                    "$methodTag : ResultWrapper.GenericError visitorDetail error :" + Gson().toJson(
                        visitorDetailModel
                    )
                )
            } else {
                VMLogger.i(TAG.toString(), "$methodTag : $api_response_null")
                vmServiceCallback?.onResponse(VisitorDetailModel(null))
            }
        }
    }

    /**
     * This method suspends instead of launching its own coroutine, so the update runs in the
     * caller's coroutine context. The callback fires before the method returns.
     */
    suspend fun invokeUpdateVisitorApi(
        saveVisitorRequest: SaveVisitorRequest,
        serviceCallback: VMServiceCallback?
    ) {
        val vmServiceCallback = serviceCallback
        // The log tag text differs from the method name, so search the log for
        // invokeUpdateVisitorByICalApi to find these lines.
        VMLogger.i(TAG.toString(), "invokeUpdateVisitorByICalApi : API called updateVisitorByICalApi")
        val methodTag = "invokeUpdateVisitorByICalApi"
        val interactor = fetchVMServiceManagerInteractor()
        val response =
            interactor.updateVisitorDataByModel(saveVisitorRequest)
        var saveVisitorResponse = SaveVisitorResponse()
        if (response is ResultWrapper.Success) {
            VMLogger.i(TAG.toString(), "$methodTag : $result_wrapper_success")
            val vmResponse = response.value as SaveVisitorResponse?
            if (vmResponse != null) {
                // The response is copied through a Gson round trip; the copy is logged and sent to
                // the callback, while the original is logged afterwards.
                saveVisitorResponse = Gson().fromJson(
                    Gson().toJson(vmResponse),
                    SaveVisitorResponse::class.java
                )
                VMLogger.i(
                    TAG.toString(),
                    methodTag + " : " + api_response + Gson().toJson(saveVisitorResponse)
                )
                vmServiceCallback?.onResponse(saveVisitorResponse)
                VMLogger.i(
                    TAG.toString(),
                    methodTag + " Api response :" + Gson().toJson(vmResponse)
                )
            }
        } else if (response is ResultWrapper.GenericError) {
            VMLogger.i(
                TAG.toString(),
                methodTag + " Api error  : " + Gson().toJson(response.error)
            )
            // A null error still yields a response carrying VMError(400, "").
            saveVisitorResponse.error = VMError(
                response.error?.errorCode ?: 400,
                response.error?.message ?: "",
            )
            vmServiceCallback?.onResponse(saveVisitorResponse)
            VMLogger.i(
                TAG.toString(),
                "$methodTag : ResultWrapper.GenericError " + methodTag + " error :" + Gson().toJson(
                    saveVisitorResponse
                )
            )
        } else {
            VMLogger.i(TAG.toString(), "$methodTag : $api_response_null")
            vmServiceCallback?.onResponse(SaveVisitorResponse(null))
        }
    }

    /**
     * Fetches the floor plans for companyId on the IO dispatcher. It uses the same callback rules:
     * a null success value sends nothing, a GenericError sends a response whose VMError defaults
     * to code 400, and any other outcome sends an empty FloorPlansResponse.
     */
    fun invokeApiForMultiFloorList(companyId: String, serviceCallback: VMServiceCallback?) {
        val vmServiceCallback = serviceCallback
        VMLogger.i(TAG.toString(), "invokeApiForMultiFloorList : API called invokeApiForMultiFloorList")
        val methodTag = "invokeApiForMultiFloorList"
        CoroutineScope(Dispatchers.IO).launch() {
            val interactor = fetchVMServiceManagerInteractor()
            val response = interactor.getMultiInstituteFloorList(companyId)
            var floorPlansResponse = FloorPlansResponse()
            if (response is ResultWrapper.Success) {
                VMLogger.i(TAG.toString(), "$methodTag : $result_wrapper_success")
                val vmResponse = response.value as FloorPlansResponse?
                if (vmResponse != null) {
                    // The callback gets a Gson-made copy, not the object the use case returned.
                    floorPlansResponse = Gson().fromJson(
                        Gson().toJson(vmResponse),
                        FloorPlansResponse::class.java
                    )
                    VMLogger.i(
                        TAG.toString(),
                        methodTag + " : " + api_response + Gson().toJson(floorPlansResponse)
                    )
                    vmServiceCallback?.onResponse(floorPlansResponse)
                    VMLogger.i(
                        TAG.toString(),
                        methodTag + " : " + api_response + Gson().toJson(vmResponse)
                    )
                }
            } else if (response is ResultWrapper.GenericError) {
                VMLogger.i(
                    TAG.toString(),
                    "$methodTag : $methodTag Api error  : ${Gson().toJson(response.error)}"
                )
                floorPlansResponse.error = VMError(
                    response.error?.errorCode ?: 400,
                    response.error?.message ?: "",
                )
                vmServiceCallback?.onResponse(floorPlansResponse)
                VMLogger.i(
                    TAG.toString(),
                    "$methodTag : ResultWrapper.GenericError $methodTag error :" + Gson().toJson(
                        floorPlansResponse
                    )
                )
            } else {
                VMLogger.i(TAG.toString(), "$methodTag : $api_response_null")
                // The fallback is built with a null argument and carries no error set by this
                // method.
                vmServiceCallback?.onResponse(FloorPlansResponse(null))
            }
        }
    }

}
