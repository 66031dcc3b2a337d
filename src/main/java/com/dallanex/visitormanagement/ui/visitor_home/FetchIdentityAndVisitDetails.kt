/*
 * Extends VisitorViewModel with a suspend request for identity and visit details, whose result is
 * published through vmGetIdentityAndVisitDetails. It shares two flags with fetchMultiFloorList.
 * Each request, once finished, hides the loader only if the other has already set its flag, and
 * then sets its own. The loader therefore stays visible until both requests have returned. Errors
 * become an error toast, and a null result is only logged.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

/**
 * Fetches the identity and visit details and publishes them to the view model.
 * The loader is hidden only once the floor list request has finished as well.
 * */
internal suspend fun VisitorViewModel.fetchIdentityAndVisitDetails(
    methodTag: String,
    getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest,
    isShowToast: Boolean
) {
    VMLogger.i(TAG.toString(), "$methodTag : API called getGetIdentityAndVisitDetails")
    val apiResponse = commonUseCase.getGetIdentityAndVisitDetails(getIdentityAndVisitDetailsRequest)
    // If the floor request finished first, cancelFloorLoader is already true and this is the last
    // response, so the loader is hidden here.
    if (cancelFloorLoader) {
        vmInProgress.value = false
    }
    // Marks this request as done so that fetchMultiFloorList hides the loader if it returns later.
    cancelIdentityListLoader = true
    when (apiResponse) {
        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")
            val getIdentityAndVisitDetailsResponse: GetIdentityAndVisitDetailsResponse? =
                apiResponse.value
            getIdentityAndVisitDetailsResponse?.let {
                // The response is published even when its lists are empty.
                vmGetIdentityAndVisitDetails.value =
                    getIdentityAndVisitDetailsResponse
                // When isShowToast is true, the message toast is shown if either list is null or
                // empty. With IMS enabled it is shown for every non-null response.
                if (getIdentityAndVisitDetailsResponse.visits.isNullOrEmpty() ||
                    getIdentityAndVisitDetailsResponse.dallanexIdentity.isNullOrEmpty() ||
                    imsEnable()
                ) {
                    VMLogger.i(TAG.toString(), "$methodTag : Response is empty")
                    if (isShowToast) {
                        showToast(getIdentityAndVisitDetailsResponse.message)
                    }
                }
            }
        }
        is ResultWrapper.GenericError -> {
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${apiResponse.error}")
            showErrorToast(apiResponse.error)
        }
        else -> {
            VMLogger.i(TAG.toString(), "$methodTag : Null Response ")
        }
    }
}
