/*
 * Wraps a feature flag settings object, which starts as empty settings rather than null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetLDMobileKeyData(
  @SerializedName("FeatureFlagSettings") var featureFlagSettings: FeatureFlagSettings? = FeatureFlagSettings()
)
