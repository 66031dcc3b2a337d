/*
 * Holds one visitor's JSON record, which Gson fills field by field from the capitalised keys named
 * in @SerializedName.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and has a default, so Kotlin generates a no-arg constructor and a
 * partial record decodes without error; responseRequired is Boolean? so a missing flag stays null
 * rather than false.
 */
@Keep
@StabilityInferred(parameters = 0)
data class VisitorModel(
    @SerializedName("VisitorCompany") var visitorCompany: String? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("MobileNumber") var mobileNumber: String? = null,
    @SerializedName("Email") var email: String? = null,
    @SerializedName("Action") var action: String? = null,
    @SerializedName("MobileNumberCountryPrifix") var mobileNumberCountryPrifix: String? = null,
    @SerializedName("Role") var role: String? = null,
    @SerializedName("ParticipationStatus") var participationStatus: String? = null,
    @SerializedName("ResponseRequired") var responseRequired: Boolean? = null,
    @SerializedName("TypeOfVisitor") var typeOfVisitor: String? = null,
    @SerializedName("CardholderGuid") var cardholderGuid: String? = null,
    @SerializedName("CountryId") var countryId: String? = null
)
