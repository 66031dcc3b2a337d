/*
 * Parses a GetDateTime payload from a "data" or "Data" key into a property named Data, on top of
 * BaseResponse.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.getDateAndTimeFeatureModel.GetDateTime

/**
 * An absent key leaves the default GetDateTime() instance in place instead of null.
 */
@Keep
data class GetDateAndTimeFeatureResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    val Data: GetDateTime? = GetDateTime()
) : BaseResponse()
