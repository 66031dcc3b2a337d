/*
 * Error body of an API call; errorCode simply returns statusCode, which is -1 unless set.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.errorResponse

import androidx.annotation.Keep

@Keep
data class ErrorResponse(val message: String? = null, val statusCode: Int = -1) {
    val errorCode: Int get() = statusCode
}
