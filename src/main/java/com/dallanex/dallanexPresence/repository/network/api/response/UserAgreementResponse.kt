/*
 * Holds the Data model parsed from a "data" or "Data" key on top of BaseResponse.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.Data

/**
 * An absent key keeps the default Data() instance.
 */
@Keep
data class UserAgreementResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    val data: Data? = Data()
) : BaseResponse()
