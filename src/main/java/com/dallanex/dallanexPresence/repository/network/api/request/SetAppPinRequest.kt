/*
 * Wraps the app PIN as the single "AppPin" field, null by default.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SetAppPinRequest(@SerializedName("AppPin")
                  var appPin: String? = null)
