/*
 * Wraps the token object that Gson reads from the response key jwtToken.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When built without arguments, jwtToken starts as an empty TokenJwtToken rather than null.
 */
@Keep
data class TokenData(
    @SerializedName("jwtToken")
    var jwtToken: TokenJwtToken? = TokenJwtToken()
) {
}
