/*
 * Holds the data Gson parses when a temporary PIN is validated, with the same six keys and types
 * as ForgotPinData. Each key matches in camelCase or in its capitalized alternate, and Gson writes
 * the camelCase form when serializing.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.forgotPin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateTempPinData (
    @SerializedName(value = "userType", alternate = ["UserType"])
    var userType: String? = null,
    @SerializedName(value = "userStatus", alternate = ["UserStatus"])
    var userStatus: String? = null,
    @SerializedName(value = "securityToken", alternate = ["SecurityToken"])
    var securityToken: String? = null,
    @SerializedName(value = "instAlertEnabled", alternate = ["InstAlertEnabled"])
    var instAlertEnabled: Boolean? = null,
    @SerializedName(value = "isDualPinSubscribed", alternate = ["IsDualPinSubscribed"])
    var isDualPinSubscribed: Boolean? = null,
    @SerializedName(value = "nfcCards", alternate = ["NfcCards"])
    var nfcCards: String? = null,
)
