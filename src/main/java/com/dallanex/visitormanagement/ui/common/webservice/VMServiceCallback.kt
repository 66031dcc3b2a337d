/*
 * Callback with one method that hands back a service response, which may be null.
 */
package com.dallanex.visitormanagement.ui.common.webservice

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

interface VMServiceCallback {
	fun onResponse(vmServiceResponse: VMServiceResponse?)
}
