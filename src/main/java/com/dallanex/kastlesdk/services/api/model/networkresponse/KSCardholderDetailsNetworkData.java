package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A cardholder of this device as the IPK sync returns it, with the PKOC key the server holds for it. */
@Keep
public class KSCardholderDetailsNetworkData {
    @SerializedName("CardholderId") private String cardholderId;
    @SerializedName("PKOCHexString") private String pkocHexString;

    public String getCardholderId() { return cardholderId; }
    public String getPkocHexString() { return pkocHexString; }
}
