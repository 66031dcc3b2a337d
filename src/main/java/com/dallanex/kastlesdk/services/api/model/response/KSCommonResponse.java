/*
 * The same single-string Data payload as KSCommonNetworkResponse, but built on the
 * KSServiceResponse envelope instead of KSBaseNetworkResponse.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;

@Keep
public class KSCommonResponse extends KSServiceResponse {
    @com.google.gson.annotations.SerializedName("Data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
