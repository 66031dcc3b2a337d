/*
 * Carries a delete result: success flag, error code, message and request GUID, all nullable and
 * null by default.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Open, and passes a new VMError to its VMServiceResponse base.
 */
open class DeleteVisitorModel(
    val errorCode:Int? = null,
    val message:String? = null,
    val requestGuid:String? = null,
    val isSuccess:Boolean? = null,
) : VMServiceResponse(VMError())
