/*
 * Declares a Retrofit client that inherits the shared visit endpoints of CommonApiService. It adds
 * the iCal conversion and update calls, an institution list, a mobile key fetch and per-company
 * floor plans. The iCal methods repeat ApiService's paths and types, so either interface can serve
 * them. Which server answers depends on the base URL of the Retrofit instance that creates this
 * one.
 */
package com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices

import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.UpdateVisitbyiCalRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorRequestModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlansResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetICallFromVisitorDetailResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetLDMobileKeyResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DifferentBaseUrlApiService : CommonApiService {

    @POST("IdentityService/API/IcalConverter/GetIcalFromVisitorModel")
    suspend fun getICalFromVisitorModel(
        @Body visitorRequestModel: VisitorRequestModel,
    ): GetICallFromVisitorDetailResponse

    @POST("IdentityService/API/Identity/UpdateVisitbyiCal")
    suspend fun updateVisitorByIcal(
        @Body updateVisitbyiCalRequest: UpdateVisitbyiCalRequest,
    ): SaveVisitorResponse

    /**
     * These GET calls send no body and take no parameters; each returns the converted response.
     */
    @GET("InstitutionListForAdminAuthorizer")
    suspend fun getMultiInstituteList(): InstitutionListForAdminAuthorizerResponse

    @GET("GetLDMobileKey")
    suspend fun getLDMobileKey():GetLDMobileKeyResponse

    /**
     * Retrofit substitutes companyId into the {companyId} segment and URL-encodes it, so "a b"
     * becomes FloorPlans/a%20b.
     */
    @GET("FloorPlans/{companyId}")
    suspend fun getMultiInstituteFloorList(@Path("companyId") companyId : String): FloorPlansResponse
}
