/*
 * The preference reply's envelope. getData() is null when the reply carries no Data object, so
 * check it before reading the list.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSGetAppPreferenceNetworkResponse extends KSBaseNetworkResponse {
    @SerializedName("Data")
    private KSGetAppPreferenceNetworkData data;

    public KSGetAppPreferenceNetworkData getData() { return data; }
}
