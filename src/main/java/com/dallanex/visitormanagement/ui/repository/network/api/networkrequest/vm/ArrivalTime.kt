/*
 * Arrival hour and minute, each serialized under a matching JSON key and null by default.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ArrivalTime (

  @SerializedName("hour")
  var hour   : Int?  = null,
  @SerializedName("minute")
  var minute : Int? = null

)
