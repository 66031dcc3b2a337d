/*
 * Holds a visitor response with a success flag, message and error code, passing a new VMError to
 * the VMServiceResponse base.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Open for subclassing, and visitorResponseModel starts as a default-constructed instance, not
 * null.
 */
open class VisitorDetailModel(
    var visitorResponseModel: VisitorResponseModel? = VisitorResponseModel(),
    var isSuccess: Boolean? = null,
    var message: String? = null,
    var errorCode: Int? = null
) : VMServiceResponse(VMError())
