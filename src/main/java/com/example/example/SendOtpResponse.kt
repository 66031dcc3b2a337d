/*
 * Response type with no fields of its own beyond BaseResponse; Keep stops shrinking tools from
 * removing it.
 */
package com.example.example

import androidx.annotation.Keep
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse

@Keep
class SendOtpResponse : BaseResponse()
