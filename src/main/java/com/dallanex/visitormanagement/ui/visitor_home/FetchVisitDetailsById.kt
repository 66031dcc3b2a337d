/*
 * Extends VisitorViewModel with a suspend request for one visit's details, which feeds
 * setDataInEditVisitorScreen. The request carries either the visit guid or a one-element list
 * holding visitorId, depending on imsEnable(). Every outcome clears vmInProgress. Any outcome that
 * yields no visitorResponseModel sets vmCloseAddVisitorScreen to true so the screen closes; this
 * covers an empty success, an error and a null result.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import android.util.Log
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetVisitDetailsByIdRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetVisitDetailsByIdResponse
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

/**
 * Fetches the details of a visit and fills the edit visitor screen with them.
 * The visit is looked up by its guid when IMS is enabled, otherwise by the visitor id.
 * The screen is closed when no details could be loaded.
 * */
internal suspend fun VisitorViewModel.fetchVisitDetailsById(
    methodTag: String, visitorId: Int,
    visitGuid: String
) {
    VMLogger.i(TAG.toString(), "$methodTag : API called getVisitDetailsById")
    // The request takes a list of visitor ids, so the single id is wrapped; for id 42 the list is
    // [42].
    val visitorList = arrayListOf<Int>()
    visitorList.add(visitorId)
    // Each branch sets only one named field; the other keeps the request class's default value.
    val request = if (imsEnable()) {
        GetVisitDetailsByIdRequest(
            visitGuid = visitGuid,
        )
    } else {
        GetVisitDetailsByIdRequest(
            visitorId = visitorList,
        )
    }
    val apiResponse = commonUseCase.getVisitDetailsById(request)
    vmInProgress.value = false
    when (apiResponse) {
        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")
            Log.e(
                "check_values", "GetVisitDetailsById Api response received"
            )
            val getVisitDetailsByIdResponse: GetVisitDetailsByIdResponse? = apiResponse.value
            getVisitDetailsByIdResponse?.let {
                // setDataInEditVisitorScreen is called even when visitorResponseModel is null,
                // before the check below closes the screen.
                setDataInEditVisitorScreen(getVisitDetailsByIdResponse.visitorResponseModel)
            }
            if (getVisitDetailsByIdResponse?.visitorResponseModel == null) {
                VMLogger.i(TAG.toString(), "$methodTag : Response is empty")
                // When the whole response is null, showToast also receives null as the message.
                showToast(getVisitDetailsByIdResponse?.message)
                vmCloseAddVisitorScreen.value = true
            }
        }
        is ResultWrapper.GenericError -> {
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${apiResponse.error}")
            showErrorToast(apiResponse.error)
            vmCloseAddVisitorScreen.value = true
        }
        else -> {
            VMLogger.i(TAG.toString(), "$methodTag : Null Response ")
            vmCloseAddVisitorScreen.value = true
        }
    }
}
