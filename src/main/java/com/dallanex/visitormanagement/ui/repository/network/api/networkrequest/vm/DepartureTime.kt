/*
 * Holds an hour and minute pair that Gson maps to the keys hour and minute.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import com.google.gson.annotations.SerializedName

data class DepartureTime(

    @SerializedName("hour")
    var hour: Int? = null,

    @SerializedName("minute")
    var minute: Int? = null
)
