/*
 * Holds a nullable numeric id with entity and visit GUID strings.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class EntityId(
    var id: Int? = null,
    var entityGuid: String? = null,
    var visitGuid: String? = null
)
