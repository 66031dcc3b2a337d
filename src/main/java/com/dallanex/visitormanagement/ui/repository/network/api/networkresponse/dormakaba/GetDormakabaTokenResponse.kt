/*
 * Top-level reply to a token request, parsed by Gson, pairing a request id with a nested
 * registration result.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.dormakaba

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor. A missing key keeps
 * the default, while an explicit JSON null sets null.
 */
data class GetDormakabaTokenResponse(
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("prepareCustomRegistrationResponse")
    var prepareCustomRegistrationResponse: PrepareCustomRegistrationResponse? = PrepareCustomRegistrationResponse()
)
