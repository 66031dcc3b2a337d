/*
 * Carries the details of a visit (the host user, the visitor list, arrival and departure dates and
 * times, recurrence, time zone, visiting company, access profiles and notification flags) as a
 * mutable object for Gson to map to and from JSON. Each property has an explicit @SerializedName
 * with the same spelling, so renaming a Kotlin property leaves its JSON key unchanged, but editing
 * an annotation string changes the key itself.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * and callers can fill in only the fields they need. Scalar fields default to null, and a default
 * Gson instance leaves null fields out of the JSON. The two lists start empty and so are written
 * as [], while RecurrenceModel, TimeZoneDetails and VisitingCompanyDetails start as freshly built
 * objects, so they are sent as nested objects unless a caller sets them to null.
 */
data class GetICallFromVisitorDetailRequest(

    @SerializedName("UserFirstName")
    var UserFirstName: String? = null,

    @SerializedName("UserLastName")
    var UserLastName: String? = null,

    @SerializedName("UserEmail")
    var UserEmail: String? = null,

    @SerializedName("UserCardHolderID")
    var UserCardHolderID: String? = null,

    @SerializedName("VisitorModel")
    var VisitorModel: ArrayList<VisitorModelItem> = arrayListOf(),

    @SerializedName("RecurrenceModel")
    var RecurrenceModel: RecurrenceModel? = RecurrenceModel(),

    @SerializedName("VisitGuid")
    var VisitGuid: String? = null,

    @SerializedName("VisitingCompany")
    var VisitingCompany: String? = null,

    @SerializedName("ProdID")
    var ProdID: String? = null,

    @SerializedName("Timezone")
    var Timezone: String? = null,

    @SerializedName("InstitutionID")
    var InstitutionID: String? = null,

    @SerializedName("ArrivalDate")
    var ArrivalDate: String? = null,

    @SerializedName("ArrivalTime")
    var ArrivalTime: String? = null,

    @SerializedName("DepartureDate")
    var DepartureDate: String? = null,

    @SerializedName("DepartureTime")
    var DepartureTime: String? = null,

    @SerializedName("IsAllDayEvent")
    var IsAllDayEvent: Boolean? = null,

    @SerializedName("Description")
    var Description: String? = null,

    @SerializedName("Summary")
    var Summary: String? = null,

    @SerializedName("LastModified")
    var LastModified: String? = null,

    @SerializedName("CreatedOn")
    var CreatedOn: String? = null,

    @SerializedName("IntendedStatus")
    var IntendedStatus: String? = null,

    @SerializedName("PriorityLevel")
    var PriorityLevel: Int? = null,

    @SerializedName("Transparency")
    var Transparency: String? = null,

    @SerializedName("MeetingStatus")
    var MeetingStatus: String? = null,

    @SerializedName("NumberOfTimeMeetingModified")
    var NumberOfTimeMeetingModified: Int? = null,

    @SerializedName("Location")
    var Location: String? = null,

    @SerializedName("IdentityType")
    var IdentityType: String? = null,

    @SerializedName("UniqueAppointmentIdentifier")
    var UniqueAppointmentIdentifier: String? = null,

    @SerializedName("AccessProfiles")
    var AccessProfiles: ArrayList<String> = arrayListOf(),

    @SerializedName("TimeZoneDetails")
    var TimeZoneDetails: TimeZoneDetails? = TimeZoneDetails(),

    @SerializedName("CreationDate")
    var CreationDate: String? = null,

    @SerializedName("SpecialInstructions")
    var SpecialInstructions: String? = null,

    @SerializedName("GuardNote")
    var GuardNote: String? = null,

    @SerializedName("SuiteInfo")
    var SuiteInfo: String? = null,

    @SerializedName("VisitingCompanyDetails")
    var VisitingCompanyDetails: VisitingCompanyDetails? = VisitingCompanyDetails(),

    @SerializedName("IsCommunityLevel")
    var IsCommunityLevel: Boolean? = null,

    @SerializedName("NotifyOnArrival")
    var NotifyOnArrival: Boolean? = null,

    @SerializedName("IsSendMailToVisitors")
    var IsSendMailToVisitors: Boolean? = null
)
