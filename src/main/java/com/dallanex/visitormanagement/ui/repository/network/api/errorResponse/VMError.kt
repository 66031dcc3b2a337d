/*
 * Error payload whose private code and description default to 0 and an empty string.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.errorResponse

import androidx.annotation.Keep

@Keep
data class VMError(
    private var code: Int = 0,
    private val description: String = "",
)
