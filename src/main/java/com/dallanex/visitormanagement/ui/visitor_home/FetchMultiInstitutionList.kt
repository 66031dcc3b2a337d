/*
 * Loads the institution list, stores it in vmInstitutionList, picks a selected institution and
 * then loads that institution's floor list and visits in parallel. The in-progress flag is cleared
 * as soon as the list request returns, whatever its outcome. A missing data payload shows the
 * response message, and a generic error shows an error toast. Both follow-up loads read
 * vmSelectedInstitution, so it must be set before they start. When fromAddVisitorScreen is true,
 * the visit call gets false as its second argument.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.InstitutionListForAdminAuthorizerResponse
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun VisitorViewModel.fetchMultiInstitutionList(
    scope: CoroutineScope,
    methodTag: String,
    fromAddVisitorScreen: Boolean,
) {

    VMLogger.i(TAG.toString(), "$methodTag : API called getMultiInstitutionList")
    val response = commonUseCase.getMultiInstitutionList()
    vmInProgress.value = false
    when (response) {
        is ResultWrapper.Success -> {
            VMLogger.i(TAG.toString(), "$methodTag : Success Response")
            val institutionListResponse = response.value as InstitutionListForAdminAuthorizerResponse
            when (val data = institutionListResponse.data) {
                null -> {
                    VMLogger.e(TAG.toString(), "$methodTag : data is null")
                    showToast(institutionListResponse.message)
                }
                else -> {
                    // The list is replaced rather than appended, so entries from earlier fetches
                    // do not remain.
                    vmInstitutionList.clear()
                    vmInstitutionList.addAll(data.institutions)
                    // An empty list leaves the selection unchanged and starts neither follow-up
                    // load.
                    if (data.institutions.isNotEmpty()) {
                        // Prefer the user's own institution, otherwise the first one
                        vmSelectedInstitution.value =
                            data.institutions?.firstOrNull { it.instId == VMManager.instance?.getVMUserData()?.institutionID?.toInt() } ?: data.institutions.first()

                        // Both flags are reset before the loads below are launched.
                        cancelFloorLoader = false
                        cancelIdentityListLoader = false

                        // awaitAll suspends until both requests finish, and an exception thrown by
                        // either propagates out of this function.
                        awaitAll(
                            scope.async { invokeApiForMultiFloorList(vmSelectedInstitution.value?.instId.toString()) },
                            scope.async { callGetVisitApi(vmSelectedInstitution.value?.instId ?: 0, !fromAddVisitorScreen) },
                        )
                    }
                }

            }
        }

        is ResultWrapper.GenericError -> {
            VMLogger.i(TAG.toString(), "$methodTag : Error Response ${response.error}")
            showErrorToast(response.error)
        }

        else -> VMLogger.e(TAG.toString(), "$methodTag : Null Response")
    }

}
