/*
 * Turns NetworkService calls into ResultWrapper values, so callers get a result object instead of
 * a thrown exception. Each override passes its argument unchanged to the matching NetworkService
 * suspend function and wraps the returned body in ResultWrapper.Success. Any Exception becomes
 * Utils.getErrorResponse(e). No state is kept between calls except the injected service, and the
 * methods can be called in any order.
 */
package com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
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
import com.dallanex.visitormanagement.ui.repository.network.service.NetworkService
import com.dallanex.visitormanagement.ui.utility.Utils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injector scopes this as a singleton, so every consumer shares one instance and the one
 * NetworkService it was built with.
 */
@Singleton
class CommonUseCaseImpl @Inject constructor(
    private var apiClient: NetworkService
) : CommonUseCase {


    /**
     * Takes no arguments and calls getMultiInstituteList with an empty argument list.
     */
    override suspend fun getMultiInstitutionList(): ResultWrapper<InstitutionListForAdminAuthorizerResponse> {
        // The try is an expression: it yields either the Success built below or the value of the
        // catch branch, and that value is returned.
        return try {
            ResultWrapper.Success(
                apiClient.getMultiInstituteList(

                )
            )
        } catch (e: Exception) {
            // Catching Exception means any failure thrown while the suspended request runs ends up
            // here. The caller never sees the throw, only the error value built from it.
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Sends the request model as given; no fields are checked or changed here.
     */
    override suspend fun saveVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): ResultWrapper<SaveVisitorResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.saveVisitorDataByModel(
                    saveVisitorRequest
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Makes the same service call as deleteVisitor below, so callers of either interface method
     * reach deleteVisitorData.
     */
    override suspend fun deleteVisitorData(deleteVisitorRequest: DeleteVisitorRequest): ResultWrapper<DeleteVisitorResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.deleteVisitorData(
                    deleteVisitorRequest
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Passes the identity-and-visit request to the service call of the same name and wraps its
     * response.
     */
    override suspend fun getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest): ResultWrapper<GetIdentityAndVisitDetailsResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getGetIdentityAndVisitDetails(
                    getIdentityAndVisitDetailsRequest
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Looks up a visit through the request object; a thrown failure comes back as the error value
     * from the catch branch.
     */
    override suspend fun getVisitDetailsById(getVisitDetailsByIdRequest: GetVisitDetailsByIdRequest): ResultWrapper<GetVisitDetailsByIdResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getVisitDetailsById(
                    getVisitDetailsByIdRequest
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Delegates to apiClient.deleteVisitorData, so for the same request the result matches
     * deleteVisitorData.
     */
    override suspend fun deleteVisitor(vmDeleteVisitor: DeleteVisitorRequest): ResultWrapper<DeleteVisitorResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.deleteVisitorData(
                    vmDeleteVisitor
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Returns the iCal response body built from the visitor model, wrapped as Success.
     */
    override suspend fun getICalFromVisitorModel(visitorRequestModel: VisitorRequestModel): ResultWrapper<GetICallFromVisitorDetailResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getICalFromVisitorModel(
                    visitorRequestModel
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Takes the same SaveVisitorRequest type as saving but calls the service's update function
     * instead.
     */
    override suspend fun updateVisitorDataByModel(saveVisitorRequest: SaveVisitorRequest): ResultWrapper<SaveVisitorResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.updateVisitorDataByModel(
                    saveVisitorRequest
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * companyId is passed through untouched; an empty or unknown id is left for the service to
     * handle.
     */
    override suspend fun getMultiInstituteFloorList(companyId: String): ResultWrapper<FloorPlansResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getMultiInstituteFloorList(
                    companyId
                )
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }

    /**
     * Takes no arguments, so the service call alone decides which key comes back.
     */
    override suspend fun getLDMobileKey(): ResultWrapper<GetLDMobileKeyResponse> {
        return try {
            ResultWrapper.Success(
                apiClient.getLDMobileKey()
            )
        } catch (e: Exception) {
            Utils.getErrorResponse(e)
        }
    }
}
