/*
 * Gson model describing one card: its identifiers and codes are nullable strings or ints, each
 * read from a lowercase or capitalised key and null when that key is missing.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardDetails(

    @SerializedName("externalNumber", alternate = ["ExternalNumber"])
    var externalNumber: String? = null,

    @SerializedName("cardID", alternate = ["CardID"])
    var cardID: String? = null,

    @SerializedName("virtualCard", alternate = ["VirtualCard"])
    var virtualCard: String? = null,

    @SerializedName("cardFormatID", alternate = ["CardFormatID"])
    var cardFormatID: Int? = null,

    @SerializedName("cityCode", alternate = ["CityCode"])
    var cityCode: Int? = null,

    @SerializedName("offlineCode", alternate = ["OfflineCode"])
    var offlineCode: Int? = null,

    @SerializedName("cardNumber", alternate = ["CardNumber"])
    var cardNumber: Int? = null,

    @SerializedName("bitCount", alternate = ["BitCount"])
    var bitCount: Int? = null,

    @SerializedName("sourceGuid", alternate = ["SourceGuid"])
    var sourceGuid: String? = null

)
