/*
 * Declares the visitor operations the screens use: listing institutions and floors, saving,
 * updating and deleting visitors, reading identity and visit details, getting an iCal response
 * from a visitor model and fetching a mobile key. Every method suspends and wraps its answer in a
 * ResultWrapper, so callers run them inside a coroutine and branch on the wrapper.
 */
package com.dallanex.visitormanagement.ui.repository.interactor.usecase

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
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

/** Visitor API calls, each answered as a ResultWrapper. */
interface CommonUseCase {
    /**
     * Takes no arguments, so the caller cannot narrow which institutions are returned.
     */
    suspend fun getMultiInstitutionList(): ResultWrapper<InstitutionListForAdminAuthorizerResponse>
    /**
     * Shares its request and response types with updateVisitorDataByModel; only the method chosen
     * separates saving from updating.
     */
    suspend fun saveVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): ResultWrapper<SaveVisitorResponse>
    /**
     * Has the same signature as deleteVisitor; the types alone do not tell the two apart.
     */
    suspend fun deleteVisitorData(deleteVisitorRequest: DeleteVisitorRequest): ResultWrapper<DeleteVisitorResponse>
    /**
     * One request returns identity and visit details together in a single response.
     */
    suspend fun getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest): ResultWrapper<GetIdentityAndVisitDetailsResponse>
    /**
     * Looks up one visit's details from the fields of GetVisitDetailsByIdRequest.
     */
    suspend fun getVisitDetailsById(getVisitDetailsByIdRequest: GetVisitDetailsByIdRequest): ResultWrapper<GetVisitDetailsByIdResponse>
    suspend fun deleteVisitor(vmDeleteVisitor: DeleteVisitorRequest): ResultWrapper<DeleteVisitorResponse>
    /**
     * Takes the same VisitorRequestModel the screens build and answers with an iCal response
     * instead of saving anything.
     */
    suspend fun getICalFromVisitorModel(visitorRequestModel: VisitorRequestModel): ResultWrapper<GetICallFromVisitorDetailResponse>
    suspend fun updateVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): ResultWrapper<SaveVisitorResponse>
    /**
     * The only call that is scoped by a plain company id string rather than a request object.
     */
    suspend fun getMultiInstituteFloorList(companyId: String): ResultWrapper<FloorPlansResponse>
    /**
     * Takes no arguments, like getMultiInstitutionList.
     */
    suspend fun getLDMobileKey(): ResultWrapper<GetLDMobileKeyResponse>
}
