/*
 * Gson model for one feature entry, pairing a flag string with a list of enterprise id strings.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.getDateAndTimeFeatureModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Each key also matches with a capitalised first letter, and absent keys keep null or an empty
 * list.
 */
@Keep
data class Features(
    @SerializedName(value = "featureFlag", alternate = ["FeatureFlag"])
    var featureFlag: String? = null,
    @SerializedName(value = "enterpriseId", alternate = ["EnterpriseId"])
    var enterpriseId: ArrayList<String> = arrayListOf()

)
