/*
 * Declares the shared visit endpoints that ApiService and DifferentBaseUrlApiService both inherit.
 * Each client therefore exposes delete, lookup, save and update with the same relative paths,
 * resolved against its own base URL. Every call is a suspend POST whose body is produced by the
 * Retrofit instance's converter. Saving and updating take the same SaveVisitorRequest and return
 * SaveVisitorResponse.
 */
package com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices

import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetVisitDetailsByIdRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetVisitDetailsByIdResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CommonApiService {
    /**
     * A suspend function with a plain response type returns the converted body on success, and a
     * non-2xx status is thrown as an HttpException instead.
     */
    @POST("deletevisit")
    suspend fun deleteVisitor(@Body vmDeleteVisitor: DeleteVisitorRequest): DeleteVisitorResponse

    @POST("GetIdentityAndVisitDetails")
    suspend fun getGetIdentityAndVisitDetails(
        @Body getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest,
    ): GetIdentityAndVisitDetailsResponse

    @POST("GetVisitDetailsById")
    suspend fun getVisitDetailsById(@Body getVisitDetailsByIdRequest: GetVisitDetailsByIdRequest): GetVisitDetailsByIdResponse

    @POST("SaveVisitbyModel")
    suspend fun saveVisitorByModel(@Body saveVisitorRequest: SaveVisitorRequest): SaveVisitorResponse

    /**
     * The request and response types match saveVisitorByModel, so on the client side only the path
     * differs.
     */
    @POST("UpdateVisitbyModel")
    suspend fun updateVisitorByModel(
        @Body saveVisitorRequest: SaveVisitorRequest,
    ): SaveVisitorResponse
}
