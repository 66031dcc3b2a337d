/*
 * Sends an edited visitor to the server through commonUseCase and applies the result to the view
 * model. The progress flag is cleared as soon as any result comes back. When the server reports
 * success, the code refreshes visit details for the selected institution, resets the form to one
 * blank visitor and signals the add-visitor screen to close. A message toast may follow. A generic
 * error shows its error message, and any other result is only logged.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

suspend fun VisitorViewModel.performUpdateVisitorByModelApi(
    methodTag: String,
    requestModel: SaveVisitorRequest,
) {
    VMLogger.i(TAG.toString(), "$methodTag : API called $methodTag")
    // `also` clears vmInProgress before the branch is chosen, so the loader stops on success, on
    // error and on the fallback branch alike.
    when (val response = commonUseCase.updateVisitorDataByModel(requestModel).also { vmInProgress.value = false} ) {

        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")

            val responseModel = response.value as SaveVisitorResponse
            // A null isSuccess counts the same as false.
            if (responseModel.isSuccess == true) {
                // Falls back to institution id 0 when the selected institution carries no instId.
                val instId = (vmSelectedInstitution.value as Institutions).instId ?: 0
                callGetVisitApi(instId, false)
                // Clearing first and then creating one empty visitor leaves the form holding
                // exactly one blank card.
                clearWholeVisitorScreen()
                createEmptyVisitor()

                vmCloseAddVisitorScreen.value = true
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : data is null")
            }

            // This step runs even when isSuccess was false. With IMS, any non-blank server message
            // is shown. Without IMS, only a message containing "Completed With No Error" produces
            // the fixed success text, and any other message is dropped.
            if (imsEnable()) {
                showToast(responseModel.message)
            } else {
                if (responseModel.message?.contains("Completed With No Error") == true) {
                    showToast("Visitor updated successfully")
                }
            }
        }

        is ResultWrapper.GenericError ->{
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${response.error}")
            showErrorToast(response.error)
        }

        else -> {
            VMLogger.e(TAG.toString(), "$methodTag : Null Response")
        }
    }
}
