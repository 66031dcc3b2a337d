/*
 * Sends a save-visitor request and reacts to the outcome. On success with isSuccess true, it
 * reloads the visits for the selected institution, using 0 when none is selected. It then resets
 * the visitor form, creates an empty visitor and signals the add-visitor screen to close. After
 * that, the message is shown as a toast when imsEnable() is true. Otherwise a snackbar is shown,
 * and only when the message contains the completion text.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.SaveVisitorResponse
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

internal suspend fun VisitorViewModel.saveVisitorByModel(
    methodTag: String,
    saveVisitorRequest: SaveVisitorRequest
) {
    VMLogger.i(TAG.toString(), "$methodTag : API called saveVisitorDataByModel")
    val response = commonUseCase.saveVisitorDataByModel(saveVisitorRequest)
    vmInProgress.value = false
    when (response) {
        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")
            val data = response.value as SaveVisitorResponse
            if (data.isSuccess == true) {
                callGetVisitApi(
                    vmSelectedInstitution.value?.instId ?: 0, false
                )
                clearWholeVisitorScreen()
                createEmptyVisitor()
                vmCloseAddVisitorScreen.value = true
            } else {
                VMLogger.e(TAG.toString(), "$methodTag : data is null")
            }

            // This message branch runs whether or not isSuccess was true.
            if (imsEnable()) {
                showToast(data.message)
            } else {
                if (data.message?.contains("Completed With No Error") == true) {
                    snackBarVisibility.value = true
                }
            }
        }
        is ResultWrapper.GenericError -> {
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${response.error}")
            // A null error or null message becomes the string "null" through toString().
            snackBarVisibilityError.value = response.error?.message.toString()
        }
        else -> VMLogger.e(TAG.toString(), "$methodTag : Null Response")
    }
}
