/*
 * Gson model wrapping a WebData payload read from the key data or Data; a missing key leaves a new
 * WebData rather than null.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebData

@Keep
data class GetWebviewDetailsResponse(
    @SerializedName("data", alternate = ["Data"])
    var Data: WebData? = WebData()
): BaseResponse()
