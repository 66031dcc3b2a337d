/*
 * Gson model for one web view entry, with every field a nullable string matched by its lower or
 * capitalised key.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebviewDetails(
    @SerializedName(value = "webViewURLId", alternate = ["WebViewURLId"])
    var webViewURLId: String? = null,
    @SerializedName(value = "title", alternate = ["Title"])
    var title: String? = null,
    @SerializedName(value = "webViewURL", alternate = ["WebViewURL"])
    var webViewURL: String? = null,
    @SerializedName(value = "logoPath", alternate = ["LogoPath"])
    var logoPath: String? = null,
    @SerializedName(value = "description", alternate = ["Description"])
    var description: String? = null


)
