package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A reader the cardholder may open, as the server sends it. */
@Keep
public class KSReaderNetworkData {
    @SerializedName("ReaderId")
    private Integer readerId;
    @SerializedName("ReaderName")
    private String readerName;
    @SerializedName("ReaderDesignator")
    private String readerDesignator;
    @SerializedName("ReaderType")
    private Integer readerType;
    @SerializedName("BuildingId")
    private Integer buildingId;
    @SerializedName("FloorId")
    private Integer floorId;
    @SerializedName("FloorDescription")
    private String floorDescription;
    @SerializedName("IsAssigned")
    private Boolean isAssigned;
    @SerializedName("IsRemoteUnlock")
    private boolean remoteUnlock;
    @SerializedName("cardholderID")
    private String cardholderID;

    public Integer getReaderId() { return readerId; }
    public void setReaderId(Integer readerId) { this.readerId = readerId; }
    public String getReaderName() { return readerName; }
    public String getReaderDesignator() { return readerDesignator; }
    public Integer getReaderType() { return readerType; }
    public Integer getBuildingId() { return buildingId; }
    public Integer getFloorId() { return floorId; }
    public String getFloorDescription() { return floorDescription; }
    public Boolean getIsAssigned() { return isAssigned; }
    public boolean isRemoteUnlock() { return remoteUnlock; }
    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
}
