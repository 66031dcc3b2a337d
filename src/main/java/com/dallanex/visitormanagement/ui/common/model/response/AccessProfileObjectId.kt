/*
 * Holds the parts of an access profile's object id, each nullable.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class AccessProfileObjectId (
    var timestamp: Int? = null,
    var machine: Int? = null,
    var pid: Int? = null,
    var increment: Int? = null,
    var creationTime: String? = null
)
