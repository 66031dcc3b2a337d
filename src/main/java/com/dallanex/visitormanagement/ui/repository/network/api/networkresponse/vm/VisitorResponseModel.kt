/*
 * Holds one visit record parsed from a JSON response, with each property bound to a JSON key
 * through @SerializedName. The nested VisitorModel list, RecurrenceModel and TimeZoneDetails are
 * parsed into their own classes, while dates, times and most codes stay as raw strings with no
 * parsing done here. Every property is a mutable var, so callers can edit a record after parsing
 * it. Being a data class, it compares and hashes over all its properties, and copy() is shallow,
 * so a copy shares the same ArrayList instances.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class VisitorResponseModel(
    @SerializedName("VisitorModel")
    var visitorModel: ArrayList<VisitorModel> = arrayListOf(),
    @SerializedName("RecurrenceModel")
    var recurrenceModel: RecurrenceModel? = RecurrenceModel(),
    @SerializedName("VisitGuid")
    var visitGuid: String? = null,
    @SerializedName("VisitingCompany")
    var visitingCompany: String? = null,
    @SerializedName("ProdID")
    var prodID: String? = null,
    @SerializedName("Timezone")
    var timezone: String? = null,
    @SerializedName("InstitutionID")
    var institutionID: String? = null,
    @SerializedName("ArrivalDate")
    var arrivalDate: String? = null,
    @SerializedName("ArrivalTime")
    var arrivalTime: String? = null,
    @SerializedName("DepartureDate")
    var departureDate: String? = null,
    @SerializedName("DepartureTime")
    var departureTime: String? = null,
    @SerializedName("IsAllDayEvent")
    var isAllDayEvent: Boolean? = null,
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("Summary")
    var summary: String? = null,
    @SerializedName("LastModified")
    var lastModified: String? = null,
    @SerializedName("CreatedOn")
    var createdOn: String? = null,
    @SerializedName("Language")
    var language: String? = null,
    @SerializedName("IntendedStatus")
    var intendedStatus: String? = null,
    @SerializedName("PriorityLevel")
    var priorityLevel: Int? = null,
    @SerializedName("Transparency")
    var transparency: String? = null,
    @SerializedName("meetingStatus")
    var meetingStatus: String? = null,
    @SerializedName("NumberOfTimeMeetingModified")
    var numberOfTimeMeetingModified: Int? = null,
    @SerializedName("Location")
    var location: String? = null,
    @SerializedName("IdentityType")
    var identityType: String? = null,
    @SerializedName("NotificationModel")
    var notificationModel: String? = null,
    @SerializedName("UniqueAppointmentIdentifier")
    var uniqueAppointmentIdentifier: String? = null,
    @SerializedName("AccessProfiles")
    var accessProfiles: ArrayList<String> = arrayListOf(),
    @SerializedName("TimeZoneDetails")
    var timeZoneDetails: TimeZoneDetails? = TimeZoneDetails(),
    @SerializedName("CreationDate")
    var creationDate: String? = null,
    @SerializedName("SecurityTokenRequired")
    var securityTokenRequired: Boolean? = null,
    @SerializedName("UserFirstName")
    var userFirstName: String? = null,
    @SerializedName("UserLastName")
    var userLastName: String? = null,
    @SerializedName("UserEmail")
    var userEmail: String? = null,
    @SerializedName("UserCardHolderID")
    var userCardHolderID: String? = null,
    @SerializedName("SpecialInstructions")
    var specialInstructions: String? = null,
    @SerializedName("GuardNote")
    var guardNote: String? = null,
    @SerializedName("SuiteInfo")
    var suiteInfo: String? = null,
    @SerializedName("NotifyOnArrival")
    var notifyOnArrival: Boolean? = null,
    @SerializedName("IsCommunityLevel")
    var isCommunityLevel: Boolean? = false,
    @SerializedName("FloorId")
    var floorId: String? = null
)
