/*
 * Holds the body of a visit or meeting request, which Gson maps to and from JSON with one property
 * per key. Every property is a nullable var, so callers can fill the model step by step and leave
 * unknown values unset. Most properties start as null, but recurrenceModel, timeZoneDetails and
 * visitingCompanyDetails start as fresh empty objects, and isCommunityLevel starts as false. The
 * JSON key comes from each @SerializedName, not from the Kotlin name: guardNote is sent as
 * "notes", and visitGuid, visitorId and floorId use keys that begin with a capital letter.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class VisitorRequestModel (
    @SerializedName("userFirstName")
    var userFirstName: String? = null,
    @SerializedName("userLastName")
    var userLastName: String? = null,
    @SerializedName("userEmail")
    var userEmail: String? = null,
    @SerializedName("userCardHolderID")
    var userCardHolderID: String? = null,
    @SerializedName("visitorModel")
    var visitorModel: MutableList<VisitorModelItem>? = null,
    @SerializedName("recurrenceModel")
    var recurrenceModel: RecurrenceModel? = RecurrenceModel(),
    @SerializedName("departureTime")
    var departureTime: String? = null,
    @SerializedName("institutionID")
    var institutionID: String? = null,
    @SerializedName("meetingStatus")
    var meetingStatus: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("numberOfTimeMeetingModified")
    var numberOfTimeMeetingModified: Int? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("specialInstructions")
    var specialInstructions: String? = null,
    @SerializedName("notes")
    var guardNote: String? = null,
    @SerializedName("suiteInfo")
    var suiteInfo: String? = null,
    @SerializedName("isAllDayEvent")
    var isAllDayEvent: Boolean? = null,
    @SerializedName("priorityLevel")
    var priorityLevel: Int? = null,
    @SerializedName("identityType")
    var identityType: String? = null,
    @SerializedName("uniqueAppointmentIdentifier")
    var uniqueAppointmentIdentifier: String? = null,
    @SerializedName("accessProfiles")
    var accessProfiles: MutableList<String>? = null,
    @SerializedName("arrivalTime")
    var arrivalTime: String? = null,
    @SerializedName("departureDate")
    var departureDate: String? = null,
    @SerializedName("summary")
    var summary: String? = null,
    @SerializedName("prodID")
    var prodID: String? = null,
    @SerializedName("creationDate")
    var creationDate: String? = null,
    @SerializedName("arrivalDate")
    var arrivalDate: String? = null,
    @SerializedName("visitingCompany")
    var visitingCompany: String? = null,
    @SerializedName("transparency")
    var transparency: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("timeZoneDetails")
    var timeZoneDetails: TimeZoneDetails? = TimeZoneDetails(),
    @SerializedName("intendedStatus")
    var intendedStatus: String? = null,
    @SerializedName("visitingCompanyDetails")
    var visitingCompanyDetails: VisitingCompanyDetails? = VisitingCompanyDetails(),
    @SerializedName("isCommunityLevel")
    var isCommunityLevel: Boolean? = false,
    @SerializedName("notifyOnArrival")
    var notifyOnArrival: Boolean? = null,
    @SerializedName("isSendMailToVisitors")
    var isSendMailToVisitors: Boolean? = null,
    @SerializedName("VisitGuid")
    var visitGuid: String? = null,
    @SerializedName("VisitorId")
    var visitorId: Int? = null,
    @SerializedName("FloorId")
    var floorId: String? = null
)
