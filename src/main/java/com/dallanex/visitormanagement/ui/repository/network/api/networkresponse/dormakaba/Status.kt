/*
 * Result code and description text for the registration reply.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.dormakaba

import com.google.gson.annotations.SerializedName

/**
 * code is an Int?, so an absent code stays null rather than zero.
 */
data class Status(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("description")
    var description: String? = null
)
