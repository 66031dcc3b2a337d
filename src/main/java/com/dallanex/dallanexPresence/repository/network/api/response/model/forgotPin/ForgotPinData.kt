/*
 * Holds the data Gson parses from a forgot-PIN response: user type and status, a security token,
 * two Boolean flags and an NFC cards string. Each @SerializedName accepts the camelCase key or its
 * capitalized alternate, and Gson writes the camelCase key.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.forgotPin

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor and any key missing
 * from the JSON stays null. The property is NfcCards, though its JSON keys are nfcCards or
 * NfcCards.
 */
@Keep
data class ForgotPinData (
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
    var NfcCards: String? = null,
)
