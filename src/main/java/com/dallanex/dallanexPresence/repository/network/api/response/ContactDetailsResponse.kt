/*
 * Carries ContactDetails on top of BaseResponse's fields; Gson reads it from either a "data" or a
 * "Data" key.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.contactDetailsModel.ContactDetails

/**
 * A response with neither key leaves data null.
 */
@Keep
data class ContactDetailsResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    val data: ContactDetails? = null
) : BaseResponse()
