/*
 * Holds a nullable numeric id with entity and visit GUID strings.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class BuildingId(
    var id: Int? = null,
    var entityGuid: String? = null,
    var visitGuid: String? = null
)
