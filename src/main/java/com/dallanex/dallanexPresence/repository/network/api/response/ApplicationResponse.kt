/*
 * Carries an ApplicationResponseData payload on top of BaseResponse; Gson reads it from either a
 * "data" or a "Data" key.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.ApplicationResponseData
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse

/**
 * With neither key present, data stays null.
 */
@Keep
data class ApplicationResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    val data: ApplicationResponseData? = null
) : BaseResponse()
