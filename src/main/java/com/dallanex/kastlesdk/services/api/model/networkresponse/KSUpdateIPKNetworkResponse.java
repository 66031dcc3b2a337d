/*
 * Reply wrapper whose "Data" key is deserialised into KSUpdateIPKNetworkData; getData returns null
 * when the key is missing.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSUpdateIPKNetworkResponse extends KSBaseNetworkResponse {

    @SerializedName("Data")
    private KSUpdateIPKNetworkData Data;

    public KSUpdateIPKNetworkData getData() {
        return Data;
    }

    public void setData(KSUpdateIPKNetworkData data) {
        Data = data;
    }
}
