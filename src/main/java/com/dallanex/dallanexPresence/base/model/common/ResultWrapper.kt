/*
 * Represents an outcome as a success with a value, a network failure, or an error with an optional
 * KSError.
 */
package com.dallanex.dallanexPresence.base.model.common

import com.dallanex.kastlesdk.services.api.model.KSError

sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    object NetworkError: ResultWrapper<Nothing>()
    data class GenericError(val error: KSError? = null): ResultWrapper<Nothing>()
}
