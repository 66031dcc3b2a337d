/*
 * Wraps the injected ApiService so repositories call one suspend method per backend endpoint. Each
 * method forwards its argument unchanged and returns the ApiService result as is, with no caching,
 * retries or error handling, so any exception from the call reaches the caller. The class holds no
 * state besides apiService, and no method here depends on another having run first. Callers must
 * invoke these methods from a coroutine.
 */
package com.dallanex.dallanexPresence.repository.service

import com.example.example.SendOtpResponse
import com.dallanex.dallanexPresence.features.home.model.HomeResponse
import com.dallanex.dallanexPresence.repository.network.ApiService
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
import javax.inject.Inject

/**
 * Built by injection, and apiService is its only collaborator: every method below delegates to it.
 */
class NetworkService @Inject constructor(private var apiService: ApiService) {

    /**
     * Passes the fixed literal api-key as the first argument, so callers pass only the query text
     * and page number; the page value is not checked here.
     */
    suspend fun getSearchResults(queryText: String, page: Int): HomeResponse {
        return apiService.getSearchResults("api-key", queryText, page)
    }

    suspend fun getEmergencyDocs(emergencyDocsRequest: EmergencyDocsRequest): EmergencyDocsResponse {
        return apiService.getEmergencyDocs(emergencyDocsRequest)
    }

    /**
     * Wrapper names don't always match ApiService: this one calls ForgotPin, and the capitalised
     * calls below follow the same pattern, so search ApiService by the called name rather than by
     * this wrapper's name.
     */
    suspend fun getforgotPin(forgotPinRequest: ForgotPinRequest): ForgotPinResponse {
        return apiService.ForgotPin(forgotPinRequest)
    }

    suspend fun getapplicationData(applicationDataRequest: ApplicationDataRequest): ApplicationResponse {
        return apiService.ApplicationData(applicationDataRequest)
    }

    suspend fun getUserAgreement(userAgreementRequest: UserAgreementRequest): UserAgreementResponse {
        return apiService.UserAgreement(userAgreementRequest)
    }

    suspend fun getSetAppPin(setAppPinRequest: SetAppPinRequest): SetAppPinResponse {
        return apiService.SetAppPin(setAppPinRequest)
    }

    suspend fun getMyDallanexToken(myDallanexTokenRequest: MyDallanexTokenRequest): MyDallanexTokenResponse{
        return apiService.MyDallanexToken(myDallanexTokenRequest)
    }

    suspend fun getValidateTempPin(validateTempPinRequest: ValidateTempPinRequest): ValidateTempPinResponse {
        return apiService.ValidateTempPin(validateTempPinRequest)
    }

    /**
     * Takes no request body, like getWebviewDetails and getKPKToken, and passes nothing to
     * ApiService.
     */
    suspend fun getContactDetails(): ContactDetailsResponse {
        return apiService.getContactDetails()
    }

    suspend fun getWebviewDetails(): GetWebviewDetailsResponse{
        return apiService.getWebviewDetails()
    }

    /**
     * The datetime text goes through with no parsing or formatting, so the caller must already
     * supply whatever format the endpoint expects.
     */
    suspend fun getDateAndTimeFeature(datetime: String): GetDateAndTimeFeatureResponse {
        return apiService.getDateAndTimeFeature(datetime)
    }

    suspend fun getCovidQuestionnaire(covidQuestionnaireRequest: CovidQuestionnaireRequest): CovidQuestionnaireResponse{
        return apiService.getCovidQuestionnaire(covidQuestionnaireRequest)
    }

    /**
     * sendOtp and verifyOtp are independent calls here, and nothing in this class links an OTP
     * that was sent to the one later verified.
     */
    suspend fun sendOtp(sendOtpRequest: SendOtpRequest): SendOtpResponse {
        return apiService.SendOTP(sendOtpRequest)
    }

    suspend fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): VerifyOtpResponse {
        return apiService.VerifyOTP(verifyOtpRequest)
    }    

    /**
     * Returns the missing-notification response exactly as ApiService delivers it, and no
     * filtering against stored notifications happens here.
     */
    suspend fun getMissingNotification(missingNotificationRequest: MissingNotificationRequest): MissingNotificationResponse {
        return apiService.getMissingNotification(missingNotificationRequest)
    }

    suspend fun getKPKToken(): GetKPKTokenResponse {
        return apiService.getKPKToken()
    }
}
