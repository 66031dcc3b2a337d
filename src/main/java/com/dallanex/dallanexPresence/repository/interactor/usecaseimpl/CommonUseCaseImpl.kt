/*
 * Implements the common use case layer by routing each request down one of three paths and passing
 * the outcome back to the caller. SDK operations are forwarded to an interactor taken from the
 * injected DallanexManager, and their results arrive only through the callback the caller
 * supplies. Server requests go through NetworkService only after a connectivity check, and are
 * wrapped in ResultWrapper as Success, NetworkError or the mapped error from
 * AppUtils.getErrorResponse. Local records are read and written through DAOs from DatabaseService,
 * with failures mapped the same way. The class keeps no state of its own besides these injected
 * collaborators, and appContext is read from the manager on every access.
 */
package com.dallanex.dallanexPresence.repository.interactor.usecaseimpl

import android.content.Context
import com.example.example.SendOtpResponse
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.isNetworkConnected
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.repository.network.api.request.CovidQuestionnaireRequest
import com.dallanex.dallanexPresence.repository.network.api.request.EmergencyDocsRequest
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.MissingNotificationRequest
import com.dallanex.dallanexPresence.repository.network.api.request.MyDallanexTokenRequest
import com.dallanex.dallanexPresence.repository.network.api.request.SendOtpRequest
import com.dallanex.dallanexPresence.repository.network.api.request.SetAppPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.UserAgreementRequest
import com.dallanex.dallanexPresence.repository.network.api.request.ValidateTempPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.VerifyOtpRequest
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.ContactDetailsResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.repository.network.api.response.EmergencyDocsResponse
import com.dallanex.dallanexPresence.repository.network.api.response.ForgotPinResponse
import com.dallanex.dallanexPresence.repository.network.api.response.GetDateAndTimeFeatureResponse
import com.dallanex.dallanexPresence.repository.network.api.response.MissingNotificationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.UserAgreementResponse
import com.dallanex.dallanexPresence.repository.network.api.response.VerifyOtpResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.GetKPKTokenResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.GetWebviewDetailsResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.MyDallanexTokenResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.SetAppPinResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.ValidateTempPinResponse
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import com.dallanex.dallanexPresence.repository.service.NetworkService
import com.dallanex.dallanexPresence.services.NotificationData
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.KSGeneratePDFCallback
import com.dallanex.kastlesdk.KSInitBLECallback
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.allegion.KSAllegionCMSSetupCallback
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.KSBLEElevatorCallback
import com.dallanex.kastlesdk.ble.KSBLEManager
import com.dallanex.kastlesdk.config.KSConfiguration
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSAttestHealthModel
import com.dallanex.kastlesdk.services.api.model.request.KSDeleteNFCCardRequest
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteUnlock
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUpgradeUserRequest
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.storage.preference.KSAdvanceSettingModel
import com.dallanex.kastlesdk.storage.preference.KSUserSettingModel
import com.dallanex.logger.utility.DallanexLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is created by injection. dallanexManagerInstance overrides a property of
 * CommonUseCase, so callers of the interface can reach the same manager that every SDK method here
 * delegates to.
 */
@Singleton
class CommonUseCaseImpl @Inject constructor(
    private var apiClient: NetworkService,
    private val dbDatabase: DatabaseService,
    override val dallanexManagerInstance: DallanexManager
) : CommonUseCase {

    /**
     * Each SDK method below fetches the interactor from dallanexManagerInstance on every call rather
     * than caching it, so it always uses whatever the manager currently holds.
     */
    override suspend fun validateAuthorizedUser(ksServiceCallback: KSServiceCallback) {
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .validateAuthorizedUser(ksServiceCallback)
    }

    override suspend fun validateUser(
        ksValidateUser: KSValidateUser,
        ksServiceCallback: KSServiceCallback
    ) {
        // The result of validating the user reaches ksServiceCallback; this method returns Unit,
        // so callers must read the outcome from the callback.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .validateUser(ksValidateUser, ksServiceCallback)
    }

    override suspend fun validateUpgradeUserRequest(
        validateUpgradeUserRequest: KSValidateUpgradeUserRequest,
        ksServiceCallback: KSServiceCallback
    ) {
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .validateUpgradeUserRequest(validateUpgradeUserRequest, ksServiceCallback)
    }

    override suspend fun registerUserWithPin(
        ksRegisterUserWithPin: KSRegisterUserWithPin,
        ksServiceCallback: KSServiceCallback
    ) {
        // The PIN registration model goes to the SDK unchanged, and the outcome arrives on
        // ksServiceCallback. initBleAfterRegisterWithPin is a separate call that this method does
        // not trigger.
        dallanexManagerInstance.fetchServiceManagerInteractor().registerUserWithPin(
            ksRegisterUserWithPin, ksServiceCallback
        )
    }

    override suspend fun regenerateTempPin(ksServiceCallback: KSServiceCallback) {
        // regenerateTempPin maps to the SDK's generateTempPin, so a search for the use case name
        // will not find the SDK method.
        dallanexManagerInstance.fetchServiceManagerInteractor().generateTempPin(ksServiceCallback)
    }

    override suspend fun attestHealth(
        ksAttestHealthModel: KSAttestHealthModel,
        ksServiceCallback: KSServiceCallback
    ) {
        // The health attestation model is passed to attestHealthStatus as given, and no
        // connectivity check is made here, unlike the NetworkService methods further down.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .attestHealthStatus(ksAttestHealthModel, ksServiceCallback)
    }

    /**
     * Builds a new SDK configuration, sets it on the manager and then starts BLE. Each call
     * replaces whatever configuration the manager held before.
     */
    override suspend fun initBleAfterRegisterWithPin(ksInitBLECallback: KSInitBLECallback) {
        // apply returns the builder itself, so every setter below changes the same builder that is
        // later passed to AppUtils.getEnvironment.
        val builder = KSConfiguration.Builder().apply {
            setEnterpriseType(2)
            // The notification title, icon, colour and description all come from appContext, which
            // is the manager's context, so these resources resolve against that context.
            setNotificationContentTitle(AppUtils.getNotificationText(appContext))
            setNotificationSmallIconResId(
                AppUtils.getLogo(
                    appContext
                )
            )
            setNotificationColor(appContext.getColor(R.color.red_notification_bg))
            setBLEServiceNotificationContentText(
                AppUtils.getNotificationDescription(
                    appContext
                )
            )
        }
        // AppUtils.getEnvironment receives the filled builder and returns something that build()
        // is called on, so any environment-specific settings are added after the notification
        // settings above.
        val configuration = AppUtils.getEnvironment(builder).build()
        // setConfiguration runs before initBLE. If the two calls were swapped, initBLE would run
        // before the new configuration had been handed to the manager.
        dallanexManagerInstance.setConfiguration(configuration)
        dallanexManagerInstance.initBLE(ksInitBLECallback)
    }

    override suspend fun generateLogPdf(ksGeneratePDFCallback: KSGeneratePDFCallback) {
        // Log export uses the logging interactor, not the service manager interactor, and the
        // generated PDF is delivered to ksGeneratePDFCallback.
        dallanexManagerInstance.fetchLoggingInteractor().exportLogs(ksGeneratePDFCallback)
    }


    override suspend fun refreshReaderData(ksServiceCallback: KSServiceCallback) {
        dallanexManagerInstance.fetchServiceManagerInteractor().refreshReaderData(ksServiceCallback)
    }

    override suspend fun getReaderList(ksServiceCallback: KSServiceCallback) {
        // getReaderList maps to the SDK's fetchRemoteReader, and the reader list is delivered
        // through ksServiceCallback.
        dallanexManagerInstance.fetchServiceManagerInteractor().fetchRemoteReader(ksServiceCallback)
    }

    override suspend fun doRemoteUnlock(
        ksRemoteUnlock: KSRemoteUnlock, ksServiceCallback: KSServiceCallback
    ) {
        // The unlock request object and the callback are forwarded in the same order the use case
        // receives them.
        dallanexManagerInstance.fetchServiceManagerInteractor().remoteUnlock(
            ksRemoteUnlock,
            ksServiceCallback
        )
    }

    override suspend fun getDigitalkeys(ksServiceCallback: KSServiceCallback) {
        dallanexManagerInstance.fetchServiceManagerInteractor().fetchDigitalKeysList(ksServiceCallback)
    }

    override suspend fun addNFCCard(ksServiceCallback: KSServiceCallback) {
        dallanexManagerInstance.fetchServiceManagerInteractor().addNfcCard(ksServiceCallback)
    }

    override suspend fun deleteNFCCard(
        ksDeleteNFCCardRequest: KSDeleteNFCCardRequest, ksServiceCallback: KSServiceCallback
    ) {
        // deleteNFCCards takes the callback first and the request second, the reverse of the
        // parameter order of this method, so keep the arguments in this order when editing.
        dallanexManagerInstance.fetchServiceManagerInteractor().deleteNFCCards(
            ksServiceCallback,
            ksDeleteNFCCardRequest
        )
    }

    override suspend fun getUserSettingsPreferences(
        cardholderId: String, ksServiceCallback: KSServiceCallback
    ) {
        // cardholderId is passed through unchecked. An empty string reaches the SDK as is.
        dallanexManagerInstance.fetchServiceManagerInteractor().getAppPreferences(
            cardholderId, ksServiceCallback
        )
    }

    override suspend fun saveUserSettingsPreferences(
        ksUserSettingModel: KSUserSettingModel, ksServiceCallback: KSServiceCallback
    ) {
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .saveUserSetting(ksUserSettingModel, ksServiceCallback)
    }

    override suspend fun saveAdvanceUserSettingsPreferences(
        ksUserSettingModel: KSAdvanceSettingModel, ksServiceCallback: KSServiceCallback
    ) {
        // The parameter is named ksUserSettingModel but is a KSAdvanceSettingModel, and it goes to
        // saveAdvanceSetting, not to saveUserSetting.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .saveAdvanceSetting(ksUserSettingModel, ksServiceCallback)
    }

    override suspend fun checkAllegionCMSStatus(ksAllegionCMSSetupCallback: KSAllegionCMSSetupCallback) {
        // Both Allegion methods use the Allegion CMS setup interactor, and their results come back
        // only through KSAllegionCMSSetupCallback. This one queries the setup state and the next
        // one starts setup.
        dallanexManagerInstance.fetchAllegionCMSSetupInteractor()
            .getAllegionCMSSetupState(ksAllegionCMSSetupCallback)
    }

    override suspend fun startAllegionCMSStatus(ksAllegionCMSSetupCallback: KSAllegionCMSSetupCallback) {
        dallanexManagerInstance.fetchAllegionCMSSetupInteractor()
            .startAllegionCMSSetup(ksAllegionCMSSetupCallback)
    }

    override suspend fun fetchZoneDetails(ksServiceCallback: KSServiceCallback) {
        dallanexManagerInstance.fetchServiceManagerInteractor().fetchZoneDetails(ksServiceCallback)
    }

    override suspend fun markZoneAsFavorite(
        zoneModel: KSZoneSettingsModel, ksServiceCallback: KSServiceCallback
    ) {
        // Zone favourites go to makeZoneAsFavorite and remote reader favourites go to
        // makeRemoteReaderFavorite, each with its own settings model type.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .makeZoneAsFavorite(zoneModel, ksServiceCallback)
    }

    override suspend fun markRemoteReaderFav(
        zoneModel: KSRemoteSettingsModel, ksServiceCallback: KSServiceCallback
    ) {
        dallanexManagerInstance.fetchServiceManagerInteractor().makeRemoteReaderFavorite(zoneModel,ksServiceCallback)
    }

    override suspend fun getSubscriptionlist(ksServiceCallback: KSServiceCallback) {
        // The subscription list is delivered to ksServiceCallback. Nothing is stored here.
        dallanexManagerInstance.fetchServiceManagerInteractor().fetchSubscriptionList(ksServiceCallback)
    }

    //Elevator
    override suspend fun getElevatorFloorPreferences(ksServiceCallback: KSServiceCallback) {
        // getFloorList below calls this same SDK method with the same argument, so the two use
        // cases currently behave the same.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .getElevatorFloorPreferences(ksServiceCallback)
    }

    override suspend fun saveElevatorFloorPreferences(
        ksElevatorBuilding: KSElevatorBuilding,
        ksElevatorFloor: KSElevatorFloor,
        ksServiceCallback: KSServiceCallback
    ) {
        // The building and floor are passed together, so the SDK receives the floor along with the
        // building it belongs to. setDefaultFloor forwards the same three arguments to this same
        // method.
        dallanexManagerInstance.fetchServiceManagerInteractor()
            .saveElevatorFloorPreferences(
                ksElevatorBuilding, ksElevatorFloor, ksServiceCallback
            )
    }

    /**
     * Not a suspend function. It selects the floor on the elevator interactor directly, and no
     * callback is involved.
     */
    override fun setCurrentDestinationFloor(elevatorFloor: KSElevatorFloor) {
        dallanexManagerInstance.fetchElevatorInteractor().selectCurrentDestinationFloor(elevatorFloor)
    }

    override suspend fun getFloorList(ksServiceCallback: KSServiceCallback) {
        // Same SDK call as getElevatorFloorPreferences, so a change to one should be checked
        // against the other.
        dallanexManagerInstance.fetchServiceManagerInteractor().getElevatorFloorPreferences(ksServiceCallback)
    }

    override suspend fun setDefaultFloor(
        ksElevatorBuilding: KSElevatorBuilding,
        ksElevatorFloor: KSElevatorFloor,
        ksServiceCallback: KSServiceCallback
    ) {
        // Same SDK call and arguments as saveElevatorFloorPreferences, so both use cases currently
        // save the floor preference in the same way.
        dallanexManagerInstance.fetchServiceManagerInteractor().saveElevatorFloorPreferences(ksElevatorBuilding, ksElevatorFloor, ksServiceCallback)
    }

    /**
     * Registration methods are not suspend functions. The reader callback goes to the reader
     * interactor and the elevator callback to the elevator interactor, and each has its own
     * unregister method below.
     */
    override fun registerReaderCallback(ksBleCallback: KSBLECallback) {
        dallanexManagerInstance.fetchReaderInteractor().registerReaderCallback(ksBleCallback)
    }

    override fun registerElevatorCallback(ksBleCallback: KSBLEElevatorCallback) {
        dallanexManagerInstance.fetchElevatorInteractor().registerElevatorCallBack(ksBleCallback)
    }

    /**
     * Takes no argument, so whatever callback the reader interactor holds is the one unregistered.
     * This does not affect the elevator callback.
     */
    override fun unRegisterReaderCallback() {
        dallanexManagerInstance.fetchReaderInteractor().unregisterReaderCallback()
    }

    override fun unRegisterElevatorCallback() {
        dallanexManagerInstance.fetchElevatorInteractor().unregisterElevatorCallBack()
    }

    /**
     * A getter, not a stored field, so each read returns the manager's current appContext. The
     * connectivity checks and the BLE notification setup both go through it.
     */
    override val appContext: Context
        get() = dallanexManagerInstance.appContext

    /**[getCovidQuestionnaire] use case to get the Covid questionnaire*/
    override suspend fun getCovidQuestionnaire(covidQuestionnaireRequest: CovidQuestionnaireRequest): ResultWrapper<CovidQuestionnaireResponse> {
        // When the device is offline the method returns NetworkError at once and apiClient is
        // never called. Every NetworkService method below except getKPKToken starts with this same
        // guard.
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getCovidQuestionnaire(
                    covidQuestionnaireRequest
                )
            )
        } catch (throwable: Exception) {
            // Only Exception subclasses are caught here, so an Error thrown by the client is not
            // mapped and propagates to the caller. AppUtils.getErrorResponse decides which failure
            // ResultWrapper is returned.
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getEmergencyDocs(emergencyDocsRequest: EmergencyDocsRequest): ResultWrapper<EmergencyDocsResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getEmergencyDocs(
                    emergencyDocsRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    /**
     * No request object is needed. The contact details response is wrapped in Success as returned
     * by the client.
     */
    override suspend fun getContactDetails(): ResultWrapper<ContactDetailsResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getContactDetails()
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getWebviewDetails(): ResultWrapper<GetWebviewDetailsResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getWebviewDetails()
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getDateAndTimeFeature(dateTime: String): ResultWrapper<GetDateAndTimeFeatureResponse> {
        // dateTime is passed to the client as a raw string. No parsing or format check happens
        // here, so any formatting must be done by the caller.
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getDateAndTimeFeature(
                    dateTime
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun forgotPin(forgotPinRequest: ForgotPinRequest): ResultWrapper<ForgotPinResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            // forgotPin calls apiClient.getforgotPin, and several methods below likewise call
            // client methods whose names differ from the use case name.
            ResultWrapper.Success(
                apiClient.getforgotPin(
                    forgotPinRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun applicationData(applicationDataRequest: ApplicationDataRequest): ResultWrapper<ApplicationResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getapplicationData(
                    applicationDataRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun userAgreement(userAgreementRequest: UserAgreementRequest): ResultWrapper<UserAgreementResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getUserAgreement(
                    userAgreementRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun setAppPin(setAppPinRequest: SetAppPinRequest): ResultWrapper<SetAppPinResponse> {
        // A PIN set request follows the same path: an offline device gets NetworkError, and an
        // exception from getSetAppPin is turned into an error result instead of being thrown.
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getSetAppPin(
                    setAppPinRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun myDallanexToken(myDallanexTokenRequest: MyDallanexTokenRequest): ResultWrapper<MyDallanexTokenResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getMyDallanexToken(
                    myDallanexTokenRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun validateTempPin(validateTempPinRequest: ValidateTempPinRequest): ResultWrapper<ValidateTempPinResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getValidateTempPin(
                    validateTempPinRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun sendOtp(sendOtpRequest: SendOtpRequest): ResultWrapper<SendOtpResponse> {
        // Example: offline, sendOtp returns NetworkError without sending. Online, a normal
        // response becomes Success(response), and a thrown exception becomes the result of
        // AppUtils.getErrorResponse.
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.sendOtp(
                    sendOtpRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): ResultWrapper<VerifyOtpResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.verifyOtp(
                    verifyOtpRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    /**
     * Database reads skip the connectivity check and catch Throwable, not just Exception, so any
     * failure from the DAO becomes an error result.
     */
    override suspend fun getLocalFCMDataList(): ResultWrapper<List<NotificationData>> {
        return try {
            // The list from loadAll is wrapped without filtering, so an empty table gives Success
            // with an empty list, not an error.
            ResultWrapper.Success(dbDatabase.notificationDao().loadAll())
        } catch (throwable: Throwable) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getAppReviewRatingList(): ResultWrapper<List<AppReviewSetting>> {
        return try {
            ResultWrapper.Success(dbDatabase.appReviewRatingDao().loadAll())
        } catch (throwable: Throwable) {
            // This read and getQuestionnaireDataDB log the throwable with DallanexLogger before
            // mapping it. The other database methods map the error without logging.
            DallanexLogger.e("getAppReviewRatingList", throwable = throwable)
            AppUtils.getErrorResponse(throwable)
        }
    }

    /**
     * Returns Unit, so the caller cannot see whether the insert succeeded. Any Throwable from
     * insertModel is caught here and does not reach the caller.
     */
    override suspend fun setAppReviewRatingList(appReviewRating: AppReviewSetting) {
        try {
            dbDatabase.appReviewRatingDao().insertModel(appReviewRating)
            ResultWrapper.Success(true)
        } catch (throwable: Throwable) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getMissingNotification(missingNotificationRequest: MissingNotificationRequest): ResultWrapper<MissingNotificationResponse> {
        if (!appContext.isNetworkConnected()) return ResultWrapper.NetworkError
        return try {
            ResultWrapper.Success(
                apiClient.getMissingNotification(
                    missingNotificationRequest
                )
            )
        } catch (throwable: Exception) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun setCovidQuestionnaireDataDB(covidQuestionnaireResponse: QuestionnaireData) {
        try {
            // The questionnaire is stored through the same kind of insertModel call as the review
            // setting, and failures are caught here and do not reach the caller in the same way.
            dbDatabase.questionnaireDatabaseDao().insertModel(covidQuestionnaireResponse)
            ResultWrapper.Success(true)
        } catch (throwable: Throwable) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun getQuestionnaireDataDB(): ResultWrapper<QuestionnaireData?> {
        return try {
            // The result type is nullable, so Success may carry null when the DAO returns none.
            // Callers must check the value as well as the wrapper type.
            ResultWrapper.Success(dbDatabase.questionnaireDatabaseDao().getQuestionnaireData())
        } catch (throwable: Throwable) {
            DallanexLogger.e("getQuestionnaireDataDB", throwable = throwable)
            AppUtils.getErrorResponse(throwable)
        }
    }

    override suspend fun deleteQuestionnaireData(): ResultWrapper<Int> {
        return try {
            // The Int from deleteQuestionnaireData is passed through unchanged inside Success.
            ResultWrapper.Success(dbDatabase.questionnaireDatabaseDao().deleteQuestionnaireData())
        } catch (throwable: Throwable) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    /**
     * There is no connectivity check before this request, so when the device is offline the
     * client's failure is mapped by AppUtils.getErrorResponse instead of returning NetworkError.
     * Throwable is caught, so Errors are mapped as well.
     */
    override suspend fun getKPKToken(): ResultWrapper<GetKPKTokenResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getKPKToken()
            )
        } catch (throwable: Throwable) {
            AppUtils.getErrorResponse(throwable)
        }
    }

    /**
     * Stops the BLE service straight away and does not unregister the reader or elevator
     * callbacks. Callers that need those cleared must call the unregister methods themselves.
     */
    override fun stopBleService() {
        // Uses the KSBLEManager singleton directly, not dallanexManagerInstance, and the call is
        // not a suspend function.
        KSBLEManager.getInstance().stopBLEService()
    }
}
