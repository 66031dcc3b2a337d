/*
 * Nested registration result holding a status object and the token string.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.dormakaba

import com.google.gson.annotations.SerializedName

/**
 * status starts as an empty Status, and token starts as null.
 */
data class PrepareCustomRegistrationResponse(
    @SerializedName("status")
    var status: Status? = Status(),
    @SerializedName("token")
    var token: String? = null
)
