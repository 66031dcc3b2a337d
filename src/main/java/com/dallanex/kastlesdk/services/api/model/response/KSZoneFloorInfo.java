/*
 * Gson fills the private fields directly through the annotated names, so parsing needs no setters.
 * FloorNumber maps to a boxed Integer, which stays null when the key is missing, while a missing
 * FloorId or BuildingId reads as the primitive 0. The JSON Description lands in floorDescription.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A floor of a zone's building; the floor number may be absent, as the pickers' "All Floors" entry shows. */
@Keep
public class KSZoneFloorInfo {
    @SerializedName("FloorId") private int floorId;
    @SerializedName("FloorNumber") private Integer floorNumber;
    @SerializedName("BuildingId") private int buildingId;
    @SerializedName("Description") private String floorDescription;

    public int getFloorId() { return floorId; }
    public void setFloorId(int floorId) { this.floorId = floorId; }
    public Integer getFloorNumber() { return floorNumber; }
    public void setFloorNumber(Integer floorNumber) { this.floorNumber = floorNumber; }
    public int getBuildingId() { return buildingId; }
    public void setBuildingId(int buildingId) { this.buildingId = buildingId; }
    public String getFloorDescription() { return floorDescription; }
    public void setFloorDescription(String floorDescription) { this.floorDescription = floorDescription; }
}
