/*
 * Open base class, so response types can inherit a nullable VMError field.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.errorResponse

import androidx.annotation.Keep

@Keep
open class VMServiceResponse(
    var error: VMError?
)
