/*
 * Reply wrapper that keeps the "Data" object in mData and exposes it as getData and setData. The
 * result is null when the reply has no "Data" key.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KSUpdatePKOCCredentialsNetworkResponse extends KSBaseNetworkResponse {

    @Expose
    @SerializedName("Data")
    private KSUpdatePKOCCredentialsNetworkData mData;

    public KSUpdatePKOCCredentialsNetworkData getData() {
        return mData;
    }

    public void setData(KSUpdatePKOCCredentialsNetworkData mData) {
        this.mData = mData;
    }
}
