/*
 * Registration reply: Gson reads the Data object into the private data field through its
 * annotation without calling the setter, and getData returns null when Data was absent.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.google.gson.annotations.SerializedName;

@Keep
public class KSRegisterUserResponse extends KSServiceResponse {
    @SerializedName("Data")
    private KSRegisterUserData data;

    public KSRegisterUserData getData() { return data; }
    public void setData(KSRegisterUserData data) { this.data = data; }
}
