/*
 * The Data payload of the preference reply, wrapping the UserPreferences list of id/value pairs.
 * The list is null rather than empty when the key is missing.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.request.KSUserPreferences;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class KSGetAppPreferenceNetworkData {
    @SerializedName("UserPreferences")
    private List<KSUserPreferences> userPreferences;

    public List<KSUserPreferences> getUserPreferences() { return userPreferences; }
}
