/*
 * Models a multi-institution list response: a Data payload with success flag, message, token
 * status and error code, built on VMServiceResponse.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import androidx.annotation.Keep

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Open so that subclasses can extend it. Each instance passes a newly built VMError to the
 * VMServiceResponse constructor, and Data defaults to a new Data().
 */
@Keep
open class MultiInstitutionListModel(var Data: Data? = Data(),
                                     var IsSuccess: Boolean? = null,
                                     var Message: String? = null,
                                     var TokenStatus: String? = null,
                                     var ErrorCode: Int? = null) : VMServiceResponse(
    VMError()
)
