/*
 * Holds one visitor's details for a request body mapped by Gson. Every field is a nullable String
 * that defaults to null, so any field can be left unset.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VisitorModelItem(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("visitorCompany")
    var visitorCompany: String? = null,
    @SerializedName("role")
    var role: String? = null,
    @SerializedName("typeOfVisitor")
    var typeOfVisitor: String? = null,
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("participationStatus")
    var participationStatus: String? = null,
    @SerializedName("action")
    var action: String? = null,

    @SerializedName("mobileNumberCountryPrifix")
    var mobileNumberCountryPrifix: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("countryId")
    var countryId: String? = null,
    @SerializedName("cardholderGuid")
    var cardholderGuid: String? = null
)
