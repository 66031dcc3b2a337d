/*
 * Holds one visit record as mutable properties: its visitors, recurrence rule, arrival and
 * departure dates and times, time-zone details, meeting metadata, access profiles and the
 * requesting user's name, email and card holder ID. Dates and times are kept as plain strings with
 * no parsing here.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import com.dallanex.visitormanagement.ui.common.model.VisitorModel

/**
 * Every property has a default, so the class can be built with no arguments. Lists start empty,
 * and the recurrence and time-zone objects start as fresh instances rather than null. Equality and
 * copy cover all properties.
 */
data class VisitorResponseModel(
    var visitorModel: ArrayList<VisitorModel> = ArrayList(),
    var recurrenceModel: RecurrenceModel? = RecurrenceModel(),
    var visitGuid: String? = null,
    var visitingCompany: String? = null,
    var prodID: String? = null,
    var timezone: String? = null,
    var institutionID: String? = null,
    var arrivalDate: String? = null,
    var arrivalTime: String? = null,
    var departureDate: String? = null,
    var departureTime: String? = null,
    var isAllDayEvent: Boolean? = null,
    var description: String? = null,
    var summary: String? = null,
    var lastModified: String? = null,
    var createdOn: String? = null,
    var language: String? = null,
    var intendedStatus: String? = null,
    var priorityLevel: Int? = null,
    var transparency: String? = null,
    var meetingStatus: String? = null,
    var numberOfTimeMeetingModified: Int? = null,
    var location: String? = null,
    var identityType: String? = null,
    var notificationModel: String? = null,
    var uniqueAppointmentIdentifier: String? = null,
    var accessProfiles: ArrayList<String> = ArrayList(),
    var timeZoneDetails: TimeZoneDetails? = TimeZoneDetails(),
    var creationDate: String? = null,
    var securityTokenRequired: Boolean? = null,
    var userFirstName: String? = null,
    var userLastName: String? = null,
    var userEmail: String? = null,
    var userCardHolderID: String? = null
)
