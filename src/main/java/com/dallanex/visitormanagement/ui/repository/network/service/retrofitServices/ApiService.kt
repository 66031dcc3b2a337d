/*
 * Declares Retrofit endpoints that inherit every visit call of CommonApiService. It adds bulk
 * visitor deletion and two iCal calls: one turns a visitor model into iCal data, and the other
 * updates a visit from iCal data. Each method is a suspend POST whose request object the Retrofit
 * instance's converter writes into the body.
 */
package com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices

import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.UpdateVisitbyiCalRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorRequestModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetICallFromVisitorDetailResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService :
    CommonApiService {
    /**
     * The path has no leading slash, so Retrofit appends it to the path of the base URL instead of
     * replacing it.
     */
    @POST("DeleteVisitors")
    suspend fun deleteSelectedVisitor(@Body vmDeleteVisitor: DeleteVisitorRequest): DeleteVisitorResponse

    @POST("IdentityService/API/IcalConverter/GetIcalFromVisitorModel")
    suspend fun getICalFromVisitorModel(
        @Body visitorRequestModel: VisitorRequestModel,
    ): GetICallFromVisitorDetailResponse

    @POST("IdentityService/API/Identity/UpdateVisitbyiCal")
    suspend fun updateVisitorByIcal(
        @Body updateVisitbyiCalRequest: UpdateVisitbyiCalRequest,
    ): SaveVisitorResponse
}
