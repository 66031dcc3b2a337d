/*
 * Holds a user's registration details together with device and app build information in a
 * Gson-mapped data class. The @SerializedName keys fix the PascalCase JSON field names, so the
 * Kotlin property names can be renamed without changing the JSON.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so each value must be passed at construction.
 * TemporaryPin and CountryCode are JSON numbers, IsAppStoreBuild is a boolean and all the other
 * fields are strings.
 */
data class KSRegisterWithPin(
    @SerializedName("EmailId") val emailId: String ,
    @SerializedName("TemporaryPin") val temporaryPin: Int ,
    @SerializedName("SecondaryTemporaryPin") val secondaryTemporaryPin: String,
    @SerializedName("UserType") val userType: String,
    @SerializedName("MobileNumber") val mobileNumber: String,
    @SerializedName("DeviceModel") val deviceModel: String,
    @SerializedName("DeviceBuildId") val deviceBuildId: String,
    @SerializedName("DeviceManufacturer") val deviceManufacturer: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("WebApiVersion") val webApiVersion: String,
    @SerializedName("DeviceRegistrationID") val deviceRegistrationID: String,
    @SerializedName("DeviceOS") val deviceOS: String,
    @SerializedName("MobileCarrier") val mobileCarrier: String,
    @SerializedName("IsAppStoreBuild") val isAppStoreBuild: Boolean,
    @SerializedName("VoIPDeviceRegistrationID") val voIPDeviceRegistrationID: String,
    @SerializedName("SdkVersion") val sdkVersion: String,
    @SerializedName("PKOC") val pKOC: String,
    @SerializedName("CountryCode") val countryCode: Int,
    @SerializedName("ApplicationName") val applicationName: String
)
