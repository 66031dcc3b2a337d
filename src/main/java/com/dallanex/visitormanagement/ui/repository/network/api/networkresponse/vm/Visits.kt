/*
 * Holds one visit record that Gson builds from JSON, matching each property to the key in its
 * SerializedName annotation. Every parameter has a default, so Kotlin generates a no-argument
 * constructor and a key missing from the JSON keeps its default.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these properties, which Gson reaches by
 * reflection.
 */
@Keep
data class Visits(

    @SerializedName("EntityId")
    var entityId: EntityId? = EntityId(),

    @SerializedName("iCal")
    var iCal: String? = null,

    @SerializedName("Source")
    var source: String? = null,

    @SerializedName("StartDate")
    var startDate: String? = null,

    @SerializedName("EndDate")
    var endDate: String? = null,

    @SerializedName("GuardNote")
    var guardNote: String? = null,

    @SerializedName("SpecialInstruction")
    var specialInstruction: String? = null,

    @SerializedName("EmailId")
    var emailId: String? = null,

    @SerializedName("PhoneNo")
    var phoneNo: String? = null,

    @SerializedName("_id")
    var Id: Id? = Id(),

    @SerializedName("CreatedAt")
    var createdAt: String? = null,

    @SerializedName("LastUpdatedBy")
    var lastUpdatedBy: String? = null,

    @SerializedName("LastUpdatedDate")
    var lastUpdatedDate: String? = null,

    @SerializedName("UpdatedOnBehalf")
    var updatedOnBehalf: String? = null

)
