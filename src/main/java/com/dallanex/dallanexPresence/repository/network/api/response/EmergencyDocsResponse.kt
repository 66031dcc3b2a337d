/*
 * Carries EmergencyDocs on top of BaseResponse; Gson reads it from either a "data" or a "Data"
 * key.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.emergencyDocsModel.EmergencyDocs

/**
 * A response lacking both keys leaves data null.
 */
@Keep
data class EmergencyDocsResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    val data: EmergencyDocs? = null
) : BaseResponse()
