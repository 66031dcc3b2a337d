/*
 * Gson request body that nests one wallet registration object under a single named key.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.dormakaba

import com.google.gson.annotations.SerializedName

/**
 * The nested object defaults to a new empty instance rather than null.
 */
data class GetDormakabaTokenRequest(
    @SerializedName("prepareDirectWalletRegistrationRequest")
    var prepareDirectWalletRegistrationRequest: PrepareDirectWalletRegistrationRequest? = PrepareDirectWalletRegistrationRequest()
)
