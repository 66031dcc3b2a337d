/*
 * Extends VisitorViewModel with a suspend request for a company's floor plans, filling vmFoorList
 * and vmSelectedFloor. It uses the same loader handshake as fetchIdentityAndVisitDetails:
 * vmInProgress is hidden only if cancelIdentityListLoader is already set, and then
 * cancelFloorLoader is set for the other request.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlansResponse
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

/**
 * Fetches the floor plans of the company and selects the first one.
 * The loader is hidden only once the identity list request has finished as well.
 * */
internal suspend fun VisitorViewModel.fetchMultiFloorList(
    methodTag: String,
    companyId: String,
) {
    VMLogger.i(TAG.toString(), "$methodTag : API called invokeApiForMultiFloorList")
    val apiResponse = commonUseCase.getMultiInstituteFloorList(companyId)
    if (cancelIdentityListLoader) {
        vmInProgress.value = false
    }
    cancelFloorLoader = true
    when (apiResponse) {
        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")
            val floorListResponse: FloorPlansResponse = apiResponse.value as FloorPlansResponse
            if (floorListResponse.data != null) {
                // The old list and selection are reset first, so data with no floor plans leaves
                // an empty list and a blank FloorPlans as the selection. With plans [A, B], the
                // list becomes [A, B] and A is selected.
                vmFoorList.clear()
                vmSelectedFloor.value = FloorPlans()
                if(!floorListResponse.data?.floorPlans.isNullOrEmpty()){
                    vmFoorList.addAll(floorListResponse.data?.floorPlans!!)
                    vmSelectedFloor.value = floorListResponse.data!!.floorPlans!!.first()
                }
            } else {
                // A null data block keeps the previous list and selection and only shows the
                // server message.
                VMLogger.e(TAG.toString(), "$methodTag : data is null")
                showToast(floorListResponse.message)
            }
        }
        is ResultWrapper.GenericError -> {
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${apiResponse.error}")
            showErrorToast(apiResponse.error)
        }
        else -> VMLogger.e(TAG.toString(), "$methodTag : Null Response")
    }
}
