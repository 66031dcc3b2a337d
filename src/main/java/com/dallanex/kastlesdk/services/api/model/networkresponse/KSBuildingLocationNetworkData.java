/*
 * Holds one building's id, number, address, coordinates and radius as Gson reads them from a
 * reply. There are getters only, so values come solely from parsing. Every field is boxed, so a
 * key missing from the JSON leaves null, and callers must check before unboxing, for example
 * before doing arithmetic on latitude or longitude.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSBuildingLocationNetworkData {
    @SerializedName("BuildingId")
    private Integer buildingId;
    @SerializedName("BuildingNumber")
    private String buildingNumber;
    @SerializedName("BuildingAddress")
    private String buildingAddress;
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;
    @SerializedName("AndroidRadius")
    private Float androidRadius;

    public Integer getBuildingId() { return buildingId; }
    public String getBuildingNumber() { return buildingNumber; }
    public String getBuildingAddress() { return buildingAddress; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public Float getAndroidRadius() { return androidRadius; }
}
