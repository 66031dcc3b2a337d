package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A value the earlier app version kept, handed back by the server. */
@Keep
public class KSDecryptedKeyValueData {
    @SerializedName("Key") private String key;
    @SerializedName("Value") private String isValue;

    public String getKey() { return key; }
    public String getIsValue() { return isValue; }
}
