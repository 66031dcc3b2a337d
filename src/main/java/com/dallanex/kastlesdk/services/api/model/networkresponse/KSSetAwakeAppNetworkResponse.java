/*
 * Reply wrapper whose "Data" key is read as a raw String. A JSON object under that key makes Gson
 * throw a JsonSyntaxException instead of filling it.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KSSetAwakeAppNetworkResponse extends KSBaseNetworkResponse {
    @SerializedName("Data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String userPreferences) {
        this.data = userPreferences;
    }
}
