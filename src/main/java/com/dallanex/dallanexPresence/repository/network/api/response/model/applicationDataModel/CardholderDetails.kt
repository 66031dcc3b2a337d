/*
 * Holds the cardholder profile block of an API response, filled by Gson reflection rather than by
 * hand. Each property reads its camelCase key or the PascalCase alternate, so either casing from
 * the server maps to the same field. Every property is a nullable var defaulting to null, so a key
 * missing from the JSON simply stays null and callers must null-check each value.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its fields, which Gson's
 * reflection needs. If a payload carries both casings of one key, Gson uses whichever it reads
 * last.
 */
@Keep
data class CardholderDetails(
    @SerializedName(value = "firstName", alternate = ["FirstName"])
    var firstName : String? = null,
    @SerializedName(value = "lastName", alternate = ["LastName"])
    var lastName : String? = null,
    @SerializedName(value = "profileImageUrl", alternate = ["ProfileImageUrl"])
    var profileImageUrl : String? = null,
    @SerializedName(value = "buildingNumber", alternate = ["BuildingNumber"])
    var buildingNumber : String? = null,
    @SerializedName(value = "enterpriseFlag", alternate = ["EnterpriseFlag"])
    var enterpriseFlag : Int? = null,
    @SerializedName(value = "mobileNumber", alternate = ["MobileNumber"])
    var mobileNumber : String? = null,
    @SerializedName(value = "countryCode", alternate = ["CountryCode"])
    var countryCode : String? = null,
    @SerializedName(value = "isIc", alternate = ["IsIc"])
    var isIc : Boolean? = null,
    @SerializedName(value = "phoneNumberVerified", alternate = ["PhoneNumberVerified"])
    var phoneNumberVerified : Boolean? = null,
    @SerializedName(value = "mobileVerificationFlag", alternate = ["MobileVerificationFlag"])
    var mobileVerificationFlag : Int? = null,
    @SerializedName(value = "appLatestVersion", alternate = ["AppLatestVersion"])
    var appLatestVersion : String? = null,
    @SerializedName(value = "enterpriseID", alternate = ["EnterpriseID"])
    var enterpriseID : Int? = null,
    @SerializedName(value = "enterpriseName", alternate = ["EnterpriseName"])
    var enterpriseName : String? = null,
    @SerializedName(value = "lastUpdatedDate", alternate = ["LastUpdatedDate"])
    var lastUpdatedDate : String? = null,
    @SerializedName(value = "isBleEnabledInst", alternate = ["IsBleEnabledInst"])
    var isBleEnabledInst : Boolean? = null,
    @SerializedName(value = "userType", alternate = ["UserType"])
    var userType : Int? = null
)
