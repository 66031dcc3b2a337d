/*
 * Gson model for a contact's email and mobile number from an API response.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.contactDetailsModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave empty strings, and each key also matches its capitalized form.
 */
@Keep
data class ContactDetails(
    @SerializedName("emailId" , alternate = ["EmailId"])
    val emailId: String = "",
    @SerializedName("mobileNumber" , alternate = ["MobileNumber"])
    val mobileNumber: String = ""
)
