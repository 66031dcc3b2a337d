/*
 * Adds a single-string Data payload to the base envelope. getData() returns null when the reply
 * has no Data key.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSCommonNetworkResponse extends KSBaseNetworkResponse {
    @SerializedName("Data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
