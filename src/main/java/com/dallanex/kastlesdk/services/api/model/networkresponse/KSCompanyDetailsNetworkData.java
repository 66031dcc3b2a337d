/*
 * Reads only the BuildingNumber key of a company record; Gson ignores any other keys in the JSON.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSCompanyDetailsNetworkData {
    @SerializedName("BuildingNumber") private String buildingNumber;

    public String getBuildingNumber() { return buildingNumber; }
}
