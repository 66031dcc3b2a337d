/*
 * Carries a save-visitor result as Gson-mapped nullable fields, so a JSON key that is left out
 * keeps its field null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Each instance hands its parent a new VMError.
 */
open class SaveVisitorModel(

    @SerializedName("data")
    val data: Boolean? = null,

    @SerializedName("errorCode")
    val errorCode: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null
) : VMServiceResponse(VMError())
