/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation. Each suspend
 * function sends one request and returns the response body parsed into the named type. POST
 * endpoints send their single request object as the body, while GET endpoints carry their
 * arguments as query parameters or carry none. The interface holds no state and sets no order of
 * calls. In line with Retrofit's suspend support, a non-2xx status or a network failure surfaces
 * as an exception thrown from the call rather than as a returned value.
 */
package com.dallanex.dallanexPresence.repository.network

import com.example.example.SendOtpResponse
import com.dallanex.dallanexPresence.features.home.model.HomeResponse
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's REST API, relative to KSNetworkConfig.SERVER_ROOT + "api/" (see NetworkModule). */
interface ApiService {

    /**
     * All three values go into the query string, URL-encoded, and page is sent as its decimal
     * text; for example, apiKey k, query cat and page 2 give Search?api_key=k&query=cat&page=2.
     */
    @GET("Search")
    suspend fun getSearchResults(@Query("api_key") apiKey: String, @Query("query") query: String, @Query("page") page: Int): HomeResponse

    @POST("GetEmergencyDocs")
    suspend fun getEmergencyDocs(@Body emergencyDocsRequest: EmergencyDocsRequest): EmergencyDocsResponse

    @POST("ForgotPin")
    suspend fun ForgotPin(@Body forgotPinRequest: ForgotPinRequest): ForgotPinResponse

    /**
     * The device and app details of ApplicationDataRequest travel as the body; fields left null
     * follow the JSON converter's handling of nulls.
     */
    @POST("ApplicationData")
    suspend fun ApplicationData(@Body applicationDataRequest: ApplicationDataRequest): ApplicationResponse

    @POST("UserAgreement")
    suspend fun UserAgreement(@Body userAgreementRequest: UserAgreementRequest): UserAgreementResponse

    @POST("SetAppPin")
    suspend fun SetAppPin(@Body setAppPinRequest: SetAppPinRequest): SetAppPinResponse

    @POST("MyDallanexToken")
    suspend fun MyDallanexToken(@Body myDallanexTokenRequest: MyDallanexTokenRequest): MyDallanexTokenResponse

    @POST("ValidateTempPin")
    suspend fun ValidateTempPin(@Body validateTempPinRequest: ValidateTempPinRequest): ValidateTempPinResponse

    /**
     * Takes no arguments: this call and GetWebviewDetails are plain GETs whose whole result is the
     * response body.
     */
    @GET("GetContactDetails")
    suspend fun getContactDetails(): ContactDetailsResponse

    @GET("GetWebviewDetails")
    suspend fun getWebviewDetails(): GetWebviewDetailsResponse

    /**
     * The datetime text is sent unchanged as a query parameter; nothing here checks its format.
     */
    @GET("GetDateAndTimeFeature")
    suspend fun getDateAndTimeFeature(@Query("datetime") datetime: String): GetDateAndTimeFeatureResponse

    @POST("GetCovidQuestionnaire")
    suspend fun getCovidQuestionnaire(@Body covidQuestionnaireRequest: CovidQuestionnaireRequest): CovidQuestionnaireResponse

    /**
     * SendOtpResponse comes from a different package than every other response type used here.
     */
    @POST("SendOTP")
    suspend fun SendOTP(@Body sendOtpRequest: SendOtpRequest): SendOtpResponse

    @POST("VerifyOTP")
    suspend fun VerifyOTP(@Body verifyOtpRequest: VerifyOtpRequest): VerifyOtpResponse

    @POST("GetMissingNotification")
    suspend fun getMissingNotification(@Body missingNotificationRequest: MissingNotificationRequest): MissingNotificationResponse

    @GET("GetKPKToken")
    suspend fun getKPKToken(): GetKPKTokenResponse
}
