/*
 * Gson model holding a single string read from the LaunchDarklyMobileKey JSON field; it stays null
 * when the key is missing.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class FeatureFlagSettings (
    @SerializedName("LaunchDarklyMobileKey")
    var launchDarklyMobileKey: String? = null
)
