/*
 * Holds one card's details as Gson reads them from a JSON response. Each property accepts either a
 * camelCase or a PascalCase key. Any key missing from the JSON leaves its property null.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class stops R8/ProGuard from stripping or renaming the fields that Gson fills by
 * reflection. The numeric fields are Int?, so a JSON value outside the Int range makes Gson's
 * parse fail.
 */
@Keep
data class CardDetailsList(
    @SerializedName(value = "externalNumber",alternate = ["ExternalNumber"]) var externalNumber: String? = null,
    @SerializedName(value = "cardID",alternate = ["CardID"]) var cardID: String? = null,
    @SerializedName(value = "virtualCard",alternate = ["VirtualCard"]) var virtualCard: String? = null,
    @SerializedName(value = "cardFormatID",alternate = ["CardFormatID"]) var cardFormatID: Int? = null,
    @SerializedName(value = "cityCode",alternate = ["CityCode"]) var cityCode: Int? = null,
    @SerializedName(value = "offlineCode",alternate = ["OfflineCode"]) var offlineCode: Int? = null,
    @SerializedName(value = "cardNumber",alternate = ["CardNumber"]) var cardNumber: Int? = null,
    @SerializedName(value = "bitCount",alternate = ["BitCount"]) var bitCount: Int? = null,
    @SerializedName(value = "sourceGuid",alternate = ["SourceGuid"]) var sourceGuid: String? = null
)
