/*
 * Groups four nullable integer parts and a creation-time string, all defaulting to null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class Id(
    var timestamp: Int? = null,
    var machine: Int? = null,
    var pid: Int? = null,
    var increment: Int? = null,
    var creationTime: String? = null
)
