/*
 * Holds one visit record as a mutable data class whose every property is nullable with a default,
 * so it can be built without arguments and filled in later.
 */
package com.dallanex.visitormanagement.ui.common.model.response

/**
 * Only entityId and Id default to fresh instances rather than null; dates stay unparsed strings,
 * and equals, hashCode and copy cover all fourteen properties.
 */
data class Visits(
        var entityId: EntityId? = EntityId(),
        var iCal: String? = null,
        var source: String? = null,
        var startDate: String? = null,
        var endDate: String? = null,
        var guardNote: String? = null,
        var specialInstruction: String? = null,
        var emailId: String? = null,
        var phoneNo: String? = null,
        var Id: Id? = Id(),
        var createdAt: String? = null,
        var lastUpdatedBy: String? = null,
        var lastUpdatedDate: String? = null,
        var updatedOnBehalf: String? = null
)
