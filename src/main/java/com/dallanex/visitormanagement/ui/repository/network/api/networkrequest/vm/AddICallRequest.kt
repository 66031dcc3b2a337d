/*
 * Pairs a request ID with iCal text, both nullable and read-only.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

data class AddICallRequest(
    val requestId:String? = null,
    val iCal:String?= null
)
