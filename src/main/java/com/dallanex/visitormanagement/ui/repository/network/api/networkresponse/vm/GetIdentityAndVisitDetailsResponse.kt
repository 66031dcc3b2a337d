/*
 * Holds a reply carrying lists of identities and visits plus a success flag, message and error
 * code, mapped by Gson from capitalized JSON keys.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Built with defaults, both lists start empty rather than null, so callers can iterate them
 * directly.
 */
@Keep
data class GetIdentityAndVisitDetailsResponse(
  @SerializedName("DallanexIdentity") var dallanexIdentity: ArrayList<DallanexIdentity> = ArrayList(),
  @SerializedName("Visits") var visits: ArrayList<Visits> = ArrayList(),
  @SerializedName("IsSuccess") var isSuccess: Boolean? = null,
  @SerializedName("Message") var message: String? = null,
  @SerializedName("ErrorCode") var errorCode: Int? = null
) : VMServiceResponse(VMError())
