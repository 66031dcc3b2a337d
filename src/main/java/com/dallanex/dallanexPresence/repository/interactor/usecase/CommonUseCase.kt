/*
 * Defines one contract through which callers reach remote endpoints, the local database and the
 * DallanexManager SDK. Results come back in two ways. The ResultWrapper-returning suspend methods
 * give their result as a value. The methods that take a KS callback return Unit and report their
 * outcome only through that callback. The appContext and dallanexManagerInstance properties are
 * shared handles that every implementation must supply. The register and unregister callback
 * methods come in matching pairs for elevator and reader events.
 */
package com.dallanex.dallanexPresence.repository.interactor.usecase

import android.content.Context
import com.example.example.SendOtpResponse
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData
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
import com.dallanex.dallanexPresence.services.NotificationData
import com.dallanex.kastlesdk.KSGeneratePDFCallback
import com.dallanex.kastlesdk.KSInitBLECallback
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.allegion.KSAllegionCMSSetupCallback
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.KSBLEElevatorCallback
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

/**
 * This is the use-case boundary over network requests, local storage and the DallanexManager SDK.
 * Results come back either as a ResultWrapper or through an SDK callback, depending on the method.
 */
interface CommonUseCase {

    /**
     * This is a read-only property, so callers can read the Context but cannot replace it through
     * this contract.
     */
    val appContext: Context

    /**
     * This takes no argument, so the implementation alone decides what identifies the request.
     */
    suspend fun getWebviewDetails(): ResultWrapper<GetWebviewDetailsResponse>

    suspend fun getContactDetails(): ResultWrapper<ContactDetailsResponse>

    /**
     * A ResultWrapper method returns its outcome as a value, so the caller must check it before
     * using the payload.
     */
    suspend fun getCovidQuestionnaire(covidQuestionnaireRequest: CovidQuestionnaireRequest): ResultWrapper<CovidQuestionnaireResponse>

    suspend fun getKPKToken(): ResultWrapper<GetKPKTokenResponse>

    suspend fun userAgreement(userAgreementRequest: UserAgreementRequest): ResultWrapper<UserAgreementResponse>

    suspend fun myDallanexToken(myDallanexTokenRequest: MyDallanexTokenRequest): ResultWrapper<MyDallanexTokenResponse>

    suspend fun forgotPin(forgotPinRequest: ForgotPinRequest): ResultWrapper<ForgotPinResponse>

    suspend fun validateTempPin(validateTempPinRequest: ValidateTempPinRequest): ResultWrapper<ValidateTempPinResponse>

    suspend fun setAppPin(setAppPinRequest: SetAppPinRequest): ResultWrapper<SetAppPinResponse>

    suspend fun applicationData(applicationDataRequest: ApplicationDataRequest): ResultWrapper<ApplicationResponse>

    /**
     * This returns Unit, so its outcome reaches the caller only through the KSServiceCallback it
     * passes in. Suspending does not make that result available on return.
     */
    suspend fun fetchZoneDetails(ksServiceCallback: KSServiceCallback)

    suspend fun refreshReaderData(ksServiceCallback: KSServiceCallback)

    suspend fun getReaderList(ksServiceCallback: KSServiceCallback)

    suspend fun validateUser(ksValidateUser: KSValidateUser, ksServiceCallback: KSServiceCallback)

    suspend fun registerUserWithPin(
        ksRegisterUserWithPin: KSRegisterUserWithPin,
        ksServiceCallback: KSServiceCallback
    )

    /**
     * This method takes a KSInitBLECallback instead of the KSServiceCallback type used by most SDK
     * methods, so its outcome is reported through that other interface.
     */
    suspend fun initBleAfterRegisterWithPin(ksInitBLECallback: KSInitBLECallback)

    suspend fun regenerateTempPin(ksServiceCallback: KSServiceCallback)

    suspend fun doRemoteUnlock(ksRemoteUnlock: KSRemoteUnlock, ksServiceCallback: KSServiceCallback)

    suspend fun attestHealth(ksAttestHealthModel: KSAttestHealthModel, ksServiceCallback: KSServiceCallback)

    suspend fun saveUserSettingsPreferences(ksUserSettingModel: KSUserSettingModel, ksServiceCallback: KSServiceCallback)

    suspend fun getSubscriptionlist(ksServiceCallback: KSServiceCallback)

    /**
     * The cardholderId is passed as a plain String, so this contract checks neither its format nor
     * whether it is empty.
     */
    suspend fun getUserSettingsPreferences(cardholderId: String, ksServiceCallback: KSServiceCallback)

    /**
     * The parameter is named ksUserSettingModel, but its type is KSAdvanceSettingModel, so callers
     * must pass the advance model and not a KSUserSettingModel.
     */
    suspend fun saveAdvanceUserSettingsPreferences(ksUserSettingModel: KSAdvanceSettingModel, ksServiceCallback: KSServiceCallback)

    /**
     * This exposes the SDK manager itself, which gives callers a way to reach SDK behaviour
     * outside the methods declared here.
     */
    val dallanexManagerInstance: DallanexManager

    /**
     * This is not a suspend function, so it can be called outside a coroutine. It also returns
     * nothing, so the caller gets no confirmation that BLE stopped.
     */
    fun stopBleService()

    suspend fun markRemoteReaderFav(
        zoneModel: KSRemoteSettingsModel,
        ksServiceCallback: KSServiceCallback
    )

    suspend fun markZoneAsFavorite(
        zoneModel: KSZoneSettingsModel,
        ksServiceCallback: KSServiceCallback
    )

    /**
     * Each register method takes one callback of its kind.
     */
    fun registerElevatorCallback(ksBleCallback: KSBLEElevatorCallback)
    fun registerReaderCallback(ksBleCallback: KSBLECallback)

    /**
     * The unregister methods take no argument, so they cannot name a particular callback. Whatever
     * they remove is chosen per kind by the implementation.
     */
    fun unRegisterElevatorCallback()
    fun unRegisterReaderCallback()

    /**
     * This is synchronous and has no callback or return value, so the caller learns of no failure
     * through this signature.
     */
    fun setCurrentDestinationFloor(elevatorFloor: KSElevatorFloor)

    /**
     * The list type inside the wrapper is non-null, so a successful result always carries a list,
     * though it may be empty.
     */
    suspend fun getLocalFCMDataList(): ResultWrapper<List<NotificationData>>

    suspend fun getEmergencyDocs(emergencyDocsRequest: EmergencyDocsRequest): ResultWrapper<EmergencyDocsResponse>

    suspend fun getFloorList(ksServiceCallback: KSServiceCallback)

    /**
     * This takes both a building and a floor, so a floor preference is always stated together with
     * its building.
     */
    suspend fun saveElevatorFloorPreferences(
        ksElevatorBuilding: KSElevatorBuilding,
        ksElevatorFloor: KSElevatorFloor,
        ksServiceCallback: KSServiceCallback
    )

    suspend fun getElevatorFloorPreferences(ksServiceCallback: KSServiceCallback)

    /**
     * This has the same parameters as saveElevatorFloorPreferences, so the method name alone
     * decides which SDK action is taken.
     */
    suspend fun setDefaultFloor(
        ksElevatorBuilding: KSElevatorBuilding,
        ksElevatorFloor: KSElevatorFloor,
        ksServiceCallback: KSServiceCallback
    )

    suspend fun validateUpgradeUserRequest(
        validateUpgradeUserRequest: KSValidateUpgradeUserRequest,
        ksServiceCallback: KSServiceCallback
    )

    /**
     * This returns a ResultWrapper holding an Int. The meaning of the number depends on the
     * implementation.
     */
    suspend fun deleteQuestionnaireData(): ResultWrapper<Int>

    /**
     * The payload is nullable, so a successful wrapper may still hold null. Callers must check
     * both the wrapper and the value.
     */
    suspend fun getQuestionnaireDataDB(): ResultWrapper<QuestionnaireData?>

    /**
     * The list and each of its elements may be null, so callers need a null check at both levels
     * before reading a setting.
     */
    suspend fun getAppReviewRatingList(): ResultWrapper<List<AppReviewSetting?>?>

    /**
     * The write methods return Unit with no ResultWrapper, so a failure cannot be returned as a
     * value. Only a thrown exception could signal one.
     */
    suspend fun setCovidQuestionnaireDataDB(covidQuestionnaireResponse: QuestionnaireData)

    suspend fun setAppReviewRatingList(appReviewRating: AppReviewSetting)

    suspend fun getMissingNotification(missingNotificationRequest: MissingNotificationRequest): ResultWrapper<MissingNotificationResponse>

    /**
     * SendOtpResponse is imported from a package outside the app's own response package, unlike
     * the other responses.
     */
    suspend fun sendOtp(sendOtpRequest: SendOtpRequest): ResultWrapper<SendOtpResponse>

    suspend fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): ResultWrapper<VerifyOtpResponse>

    suspend fun deleteNFCCard(ksDeleteNFCCardRequest: KSDeleteNFCCardRequest, ksServiceCallback: KSServiceCallback)

    /**
     * The dateTime is a plain String, and no format is fixed by this signature.
     */
    suspend fun getDateAndTimeFeature(dateTime: String): ResultWrapper<GetDateAndTimeFeatureResponse>

    suspend fun addNFCCard(ksServiceCallback: KSServiceCallback)

    suspend fun getDigitalkeys(ksServiceCallback: KSServiceCallback)

    suspend fun validateAuthorizedUser(ksServiceCallback: KSServiceCallback)

    /**
     * The check and start methods share the KSAllegionCMSSetupCallback type, so one callback
     * implementation can serve both calls.
     */
    suspend fun checkAllegionCMSStatus(ksAllegionCMSSetupCallback: KSAllegionCMSSetupCallback)

    suspend fun startAllegionCMSStatus(ksAllegionCMSSetupCallback: KSAllegionCMSSetupCallback)

    /**
     * The outcome of PDF generation arrives only through the KSGeneratePDFCallback, because the
     * method itself returns Unit.
     */
    suspend fun generateLogPdf(ksGeneratePDFCallback: KSGeneratePDFCallback)
}
