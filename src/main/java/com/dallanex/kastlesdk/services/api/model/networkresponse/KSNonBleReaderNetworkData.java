/*
 * Gson fills six fields from the reply, and they are exposed through getters only, so an instance
 * reflects the JSON exactly as read. Unlike KSReaderNetworkData, it has no floor id, no capability
 * flags and no runtime state.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A reader reached without BLE (remote unlock, elevator), as the server sends it. */
@Keep
public class KSNonBleReaderNetworkData {
    @SerializedName("ReaderId")
    private Integer readerId;
    @SerializedName("ReaderName")
    private String readerName;
    @SerializedName("ReaderDesignator")
    private String readerDesignator;
    /**
     * Boxed and left undecoded here; KSReaderNetworkData.process() is where the same key's
     * capability bits are turned into a mode.
     */
    @SerializedName("ReaderType")
    private Integer readerType;
    @SerializedName("BuildingId")
    private Integer buildingId;
    @SerializedName("FloorDescription")
    private String floorDescription;

    public Integer getReaderId() { return readerId; }
    public String getReaderName() { return readerName; }
    public String getReaderDesignator() { return readerDesignator; }
    public Integer getReaderType() { return readerType; }
    public Integer getBuildingId() { return buildingId; }
    public String getFloorDescription() { return floorDescription; }
}
