/*
 * Reply wrapper whose "Data" key is deserialised into KSUpdateVirtualCredentialNetworkData;
 * getData returns null when the reply omits it.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSUpdateVirtualCredentialNetworkResponse extends KSBaseNetworkResponse {

    @SerializedName("Data")
    private KSUpdateVirtualCredentialNetworkData Data;

    public KSUpdateVirtualCredentialNetworkData getData() {
        return Data;
    }

    public void setData(KSUpdateVirtualCredentialNetworkData data) {
        Data = data;
    }
}
