/*
 * Routes each visitor-management request to one of two injected services and returns that
 * service's response unchanged. Most visitor operations call imsEnable() on every request, using
 * apiService when it is true and differentBaseUrlApiService otherwise. The mobile key, institute
 * list and floor list calls always use differentBaseUrlApiService. No state is kept beyond the two
 * services, so calls need no order, and any exception a service throws reaches the caller.
 */
package com.dallanex.visitormanagement.ui.repository.network.service

import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetVisitDetailsByIdRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorRequestModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlansResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetICallFromVisitorDetailResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetLDMobileKeyResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetVisitDetailsByIdResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService
import com.dallanex.visitormanagement.ui.utility.imsEnable
import javax.inject.Inject

/**
 * Both services are constructor-injected, and nothing in this class reassigns them.
 */
class NetworkService @Inject constructor(
    private var apiService: ApiService,
    private var differentBaseUrlApiService: DifferentBaseUrlApiService
) {
    /**
     * Unlike the visitor calls below, this call is not switched by imsEnable() and is always
     * served by differentBaseUrlApiService.
     */
    suspend fun getLDMobileKey(): GetLDMobileKeyResponse {
        return differentBaseUrlApiService.getLDMobileKey()
    }

    suspend fun getMultiInstituteList(): InstitutionListForAdminAuthorizerResponse {
        return differentBaseUrlApiService.getMultiInstituteList()
    }
    /**
     * imsEnable() is read at call time, so a change in its result takes effect on the next save
     * without rebuilding this service.
     */
    suspend fun saveVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): SaveVisitorResponse {
        return if (imsEnable()) apiService.saveVisitorByModel(saveVisitorRequest) else differentBaseUrlApiService.saveVisitorByModel(
            saveVisitorRequest
        )
    }
    /**
     * The two services name their delete methods differently (deleteSelectedVisitor and
     * deleteVisitor) but take the same request and return the same response type.
     */
    suspend fun deleteVisitorData(deleteVisitorRequest: DeleteVisitorRequest): DeleteVisitorResponse =
        if (imsEnable()) apiService.deleteSelectedVisitor(deleteVisitorRequest) else differentBaseUrlApiService.deleteVisitor(deleteVisitorRequest)

    suspend fun getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest) : GetIdentityAndVisitDetailsResponse =
        if (imsEnable()) apiService.getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest) else differentBaseUrlApiService.getGetIdentityAndVisitDetails(
            getIdentityAndVisitDetailsRequest
        )


    /**
     * The request object is forwarded untouched to whichever service is chosen, with no null or
     * validation checks here.
     */
    suspend fun getVisitDetailsById(getVisitDetailsByIdRequest: GetVisitDetailsByIdRequest) : GetVisitDetailsByIdResponse =
        if (imsEnable()) apiService.getVisitDetailsById(getVisitDetailsByIdRequest) else differentBaseUrlApiService.getVisitDetailsById(
            getVisitDetailsByIdRequest
        )

    /**
     * Uses the same switch, but the request is the visitor model itself rather than a dedicated
     * request type.
     */
    suspend fun getICalFromVisitorModel(visitorRequestModel: VisitorRequestModel): GetICallFromVisitorDetailResponse =
        if (imsEnable()) apiService.getICalFromVisitorModel(visitorRequestModel) else differentBaseUrlApiService.getICalFromVisitorModel(
            visitorRequestModel
        )

    /**
     * Uses the same SaveVisitorRequest and SaveVisitorResponse as saving but calls each service's
     * update method instead.
     */
    suspend fun updateVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): SaveVisitorResponse {
        return if (imsEnable()) apiService.updateVisitorByModel(saveVisitorRequest) else differentBaseUrlApiService.updateVisitorByModel(
            saveVisitorRequest
        )
    }

    /**
     * companyId is passed through without checks, and this call never consults imsEnable().
     */
    suspend fun getMultiInstituteFloorList(companyId : String): FloorPlansResponse {
        return differentBaseUrlApiService.getMultiInstituteFloorList(companyId)
    }
}
