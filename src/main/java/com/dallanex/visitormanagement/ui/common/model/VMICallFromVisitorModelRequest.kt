/*
 * Holds the fields of a visitor call as a mutable Gson-mapped object in which every property is a
 * var with a default value, so a caller can build an instance empty and fill it in field by field.
 * Each property carries a SerializedName annotation, so the JSON keys are fixed by those strings
 * and not by the Kotlin property names. Two keys differ from their properties: "visitorModel" maps
 * to visitorModelList, a list, and "setArrivalTime" and "setDepartureTime" are plain strings kept
 * apart from the ArrivalTime and DepartureTime objects.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.ArrivalTime
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DepartureTime

/**
 * Plain fields default to null, but both lists default to empty lists and recurrenceModel,
 * arrivalTime, departureTime and timeZoneDetails default to new instances. Because every parameter
 * has a default, Kotlin also emits a no-argument constructor, so these non-null starting values
 * exist even before any field is assigned.
 */
data class VMICallFromVisitorModelRequest(
    @SerializedName("userFirstName")
    var userFirstName: String? = null,
    @SerializedName("userLastName")
    var userLastName: String? = null,
    @SerializedName("userEmail")
    var userEmail: String? = null,
    @SerializedName("userCardHolderID")
    var userCardHolderID: String? = null,
    @SerializedName("visitorModel")
    var visitorModelList: ArrayList<VisitorModel> = ArrayList(),
    @SerializedName("recurrenceModel")
    var recurrenceModel: RecurrenceModel? = RecurrenceModel(),
    @SerializedName("visitingCompany")
    var visitingCompany: String? = null,
    @SerializedName("prodID")
    var prodID: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("institutionID")
    var institutionID: String? = null,
    @SerializedName("arrivalDate")
    var arrivalDate: String? = null,
    @SerializedName("arrivalTime")
    var arrivalTime: ArrivalTime? = ArrivalTime(),
    @SerializedName("setArrivalTime")
    var setArrivalTime: String? = null,
    @SerializedName("departureDate")
    var departureDate: String? = null,
    @SerializedName("departureTime")
    var departureTime: DepartureTime? = DepartureTime(),
    @SerializedName("setDepartureTime")
    var setDepartureTime: String? = null,
    @SerializedName("isAllDayEvent")
    var isAllDayEvent: Boolean? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("summary")
    var summary: String? = null,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("intendedStatus")
    var intendedStatus: String? = null,
    @SerializedName("priorityLevel")
    var priorityLevel: Int? = null,
    @SerializedName("transparency")
    var transparency: String? = null,
    @SerializedName("meetingStatus")
    var meetingStatus: String? = null,
    @SerializedName("numberOfTimeMeetingModified")
    var numberOfTimeMeetingModified: Int? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("identityType")
    var identityType: String? = null,
    @SerializedName("uniqueAppointmentIdentifier")
    var uniqueAppointmentIdentifier: String? = null,
    @SerializedName("accessProfiles")
    var accessProfiles: ArrayList<String> = ArrayList(),
    @SerializedName("timeZoneDetails")
    var timeZoneDetails: TimeZoneDetails? = TimeZoneDetails(),
    @SerializedName("creationDate")
    var creationDate: String? = null
)
