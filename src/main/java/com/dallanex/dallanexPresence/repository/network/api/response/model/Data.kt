/*
 * Holds a cardholder id plus isEulaAccepted and isTcAccepted flags, mapped from camelCase or
 * PascalCase keys.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so keys absent from the JSON stay null rather than false or 0.
 */
@Keep
data class Data(
    @SerializedName(value = "cardHolderId", alternate = ["CardHolderId"])
    var cardHolderId: Int? = null,
    @SerializedName(value = "isEulaAccepted", alternate = ["IsEulaAccepted"])
    var isEulaAccepted: Boolean? = null,
    @SerializedName(value = "isTcAccepted", alternate = ["IsTcAccepted"])
    var isTcAccepted: Boolean? = null,
)
