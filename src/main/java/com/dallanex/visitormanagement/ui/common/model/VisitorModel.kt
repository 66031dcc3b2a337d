/*
 * Holds one visitor's contact, role and participation details as a Gson-mapped record. The JSON
 * key of each property is fixed by @SerializedName, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a JSON object missing any key still
 * deserializes and that property stays null.
 */
data class VisitorModel(
    @SerializedName("visitorCompany") var visitorCompany: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("mobileNumber") var mobileNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("mobileNumberCountryPrifix") var mobileNumberCountryPrifix: String? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("participationStatus") var participationStatus: String? = null,
    @SerializedName("responseRequired") var responseRequired: Boolean? = null,
    @SerializedName("typeOfVisitor") var typeOfVisitor: String? = null,
    @SerializedName("countryId") var countryId: String? = null
)
