/*
 * Holds an iCal string plus audit fields; with no annotations, its property names serve as the
 * JSON keys.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

data class KSISaveVisitorByICalRequest(
    val iCal : String? = null,
    val lastUpdatedBy : String? = null,
    val updateOnBehalfOf : String? = null,
    val lastUpdatedDate : String? = null
)
