/*
 * Base response whose status_code and status_message JSON fields Gson fills; it is open, so
 * subclasses inherit both.
 */
package com.dallanex.dallanexPresence.base.model.parsers.common

import com.google.gson.annotations.SerializedName

open class CommonResponse {

    @SerializedName("status_code") val statusCode: Int? = 0
    @SerializedName("status_message") val statusMessage: String? = ""
}
