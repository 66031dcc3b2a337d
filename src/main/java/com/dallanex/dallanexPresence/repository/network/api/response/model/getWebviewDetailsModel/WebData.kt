/*
 * Gson wrapper holding the list of WebviewDetails entries, where a missing key leaves the list
 * empty.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class WebData(
    @SerializedName(value = "webviewDetails", alternate = ["WebviewDetails"])
    var webviewDetails: ArrayList<WebviewDetails> = arrayListOf()
)
