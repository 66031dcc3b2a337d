/*
 * Reply wrapper whose "Data" key is deserialised into KSOfflineLockNetworkData; getData returns
 * null when that key is missing or JSON null.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSOfflineLockNetworkResponse extends KSBaseNetworkResponse {

    @SerializedName("Data")
    private KSOfflineLockNetworkData Data;

    public void setData(KSOfflineLockNetworkData data) {
        Data = data;
    }

    public KSOfflineLockNetworkData getData() {
        return Data;
    }
}
