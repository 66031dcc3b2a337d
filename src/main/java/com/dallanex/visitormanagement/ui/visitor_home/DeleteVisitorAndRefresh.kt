/*
 * Extends VisitorViewModel with a suspend step that sends a delete-visitor request through
 * commonUseCase, clears the progress flag, and then branches on the ResultWrapper outcome. On
 * success the payload is logged as JSON and a toast is chosen from the server message. The visits
 * of the selected institution are reloaded through callGetVisitApi only when isSuccess is true.
 * Errors are logged and shown as an error toast; any other outcome is only logged.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.google.gson.Gson
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DeleteVisitorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.utility.VisitorManagementLogs
import com.dallanex.visitormanagement.ui.utility.imsEnable

/**
 * Deletes a visitor and, when the deletion succeeded, reloads the visits
 * of the selected institution.
 * */
internal suspend fun VisitorViewModel.deleteVisitorAndRefresh(
    deleteVisitorRequest: DeleteVisitorRequest,
    methodTag: String
) {
    val apiResponse = commonUseCase.deleteVisitor(deleteVisitorRequest)
    // The progress flag is cleared before the result is inspected, so the loader hides for
    // success, error and null outcomes alike.
    vmInProgress.value = false
    when (apiResponse) {
        is ResultWrapper.Success -> {
            VisitorManagementLogs.i(
                TAG.toString(), "$methodTag :Delete visitor Model Api response : \n" +
                        Gson().toJson(apiResponse.value)
            )
            val deleteVisitorResponse: DeleteVisitorResponse = apiResponse.value as DeleteVisitorResponse
            // When isSuccess is null the whole block is skipped, so neither a toast nor a refresh
            // happens.
            deleteVisitorResponse.isSuccess?.let { isVisitorDeleted: Boolean ->
                if (imsEnable()) {
                    showToast(deleteVisitorResponse.message)
                } else {
                    // Without IMS the raw message is never shown; the fixed text appears only when
                    // the message contains that phrase, otherwise there is no toast.
                    if (deleteVisitorResponse.message?.contains("Completed With No Error") == true) {
                        showToast("Visitor deleted successfully")
                    }
                }
                if (isVisitorDeleted) {
                    // The cast requires a selected institution; a null value throws. A null instId
                    // falls back to 0 in the request.
                    val selectedInstitution = vmSelectedInstitution.value as Institutions
                    callGetVisitApi(selectedInstitution.instId ?: 0)
                }
            }
        }
        is ResultWrapper.GenericError -> {
            VisitorManagementLogs.i(
                TAG.toString(), "$methodTag :Delete visitor Model Api error  : " +
                        Gson().toJson(apiResponse.error)
            )
            showErrorToast(apiResponse.error)
        }
        else -> VisitorManagementLogs.e(
            TAG.toString(), "$methodTag :Delete visitor Model Api response is null"
        )
    }
}
