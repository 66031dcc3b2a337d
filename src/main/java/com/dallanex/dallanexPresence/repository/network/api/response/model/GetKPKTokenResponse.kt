/*
 * Gson model whose string payload is read from the key data or Data, and is null when that key is
 * absent.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetKPKTokenResponse(
    @SerializedName("data", alternate = ["Data"])
    var data: String? = null

): BaseResponse()
