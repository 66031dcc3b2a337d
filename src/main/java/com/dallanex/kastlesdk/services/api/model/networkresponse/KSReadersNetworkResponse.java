/*
 * The readers reply's envelope, with the payload under Data; getData() returns null when that key
 * is absent.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSReadersNetworkResponse extends KSBaseNetworkResponse {
    @SerializedName("Data")
    private KSReadersNetworkData data;

    public KSReadersNetworkData getData() { return data; }
}
