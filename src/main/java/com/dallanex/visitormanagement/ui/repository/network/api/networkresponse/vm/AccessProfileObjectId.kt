/*
 * Holds the parts of an object identifier, which Gson fills from capitalized JSON keys, and any
 * key absent from the response leaves its field null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessProfileObjectId(
    @SerializedName("Timestamp")
    var timestamp: Int? = null,
    @SerializedName("Machine")
    var machine: Int? = null,
    @SerializedName("Pid")
    var pid: Int? = null,
    @SerializedName("Increment")
    var increment: Int? = null,
    @SerializedName("CreationTime")
    var creationTime: String? = null
)
