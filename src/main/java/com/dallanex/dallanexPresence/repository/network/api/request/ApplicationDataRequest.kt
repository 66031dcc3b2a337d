/*
 * Body of the ApplicationData call, carrying device, app and key details. Each property is
 * nullable with a null default, so callers fill in only what they know. @SerializedName maps each
 * property to the server's key; for example, sysVersion goes out as SdkVersion.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Shields the fields from shrinking, because Gson reads them by reflection.
 */
@Keep
data class ApplicationDataRequest(
    @SerializedName("LastUpdatedDate")
    var dallanexCloudLastUpdatedTimeStamp: String? = null,
    @SerializedName("AppVersion")
    var androidPackageVersion: String? = null,
    @SerializedName("SdkVersion")
    var sysVersion: String? = null,
    @SerializedName("IsSamsung")
    var isSamsung: Boolean? = null,
    @SerializedName("Model")
    var model: String? = null,
    @SerializedName("OsVersion")
    var osVersion: String? = null,
    @SerializedName("Manufacturer")
    var manufacturer: String? = null,
    @SerializedName("IsDualPinSupported")
    var isDualPinSupported: Boolean? = null,
    @SerializedName("PublicKey")
    var publicKey: String? = null,
    @SerializedName("ApplicationGuid")
    var guid: String? = null
)
