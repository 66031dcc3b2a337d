/*
 * Describes one access profile by its ids and date strings. The nested object id defaults to an
 * empty instance, not null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class AccessProfiles (
    var accessProfileGuid: String? = null,
    var accessProfileId: Int? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var accessProfileObjectId: AccessProfileObjectId? = AccessProfileObjectId()
)
