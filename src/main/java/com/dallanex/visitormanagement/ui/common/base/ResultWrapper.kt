/*
 * Sealed outcome of a call: a typed success value, an error with an optional ErrorResponse body,
 * or a network failure.
 */
package com.dallanex.visitormanagement.ui.common.base

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.ErrorResponse

sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(val error: ErrorResponse? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
