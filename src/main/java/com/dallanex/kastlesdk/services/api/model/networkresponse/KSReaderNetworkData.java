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
    @SerializedName("ManufacturerNumber")
    private String manufacturerNumber;
    @SerializedName("ReaderConfigType")
    private Integer readerConfigType;
    @SerializedName("NotifyDoorOpen")
    private int notifyDoorOpen;
    @SerializedName("IsIntentGiven")
    private boolean intentGiven;
    @SerializedName("IsTappedToOpen")
    private boolean tappedToOpen;
    @SerializedName("EntryLockoutCode")
    private int entryLockoutCode;
    @SerializedName("SequenceNumber")
    private int sequenceNumber;
    @SerializedName("DoorCredential")
    private String doorCredential;
    @SerializedName("WiegandCredentialBits")
    private int wiegandCredentialBits;
    @SerializedName("IsLEQReader")
    private boolean leqReader;
    @SerializedName("IsTouchlessElevatorSupportedForBuilding")
    private boolean touchlessElevatorSupportedForBuilding;
    @SerializedName("IsDDHallwayReader")
    private boolean ddHallwayReader;
    @SerializedName("IsTypeCIHallwayReader")
    private boolean typeCIHallwayReader;
    @SerializedName("IsTypeCIElevatorCarReader")
    private boolean typeCIElevatorCarReader;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("ReaderNumber")
    private String readerNumber;
    @SerializedName("IsOfflineLock")
    private boolean offlineTypeLock;
    private transient long doorOpenTime;
    private transient boolean doorOpenedStatusNotified;
    private transient boolean allegionReaderRetryConfigureRequested;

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
    public String getManufacturerNumber() { return manufacturerNumber; }
    public Integer getReaderConfigType() { return readerConfigType; }
    public int getNotifyDoorOpen() { return notifyDoorOpen; }
    public void setNotifyDoorOpen(int notifyDoorOpen) { this.notifyDoorOpen = notifyDoorOpen; }
    public boolean isIntentGiven() { return intentGiven; }
    public boolean isTappedToOpen() { return tappedToOpen; }
    public int getEntryLockoutCode() { return entryLockoutCode; }
    public int getSequenceNumber() { return sequenceNumber; }
    public String getDoorCredential() { return doorCredential; }
    public int getWiegandCredentialBits() { return wiegandCredentialBits; }
    public boolean isLEQReader() { return leqReader; }
    public boolean isTouchlessElevatorSupportedForBuilding() { return touchlessElevatorSupportedForBuilding; }
    public boolean isDDHallwayReader() { return ddHallwayReader; }
    public boolean isTypeCIHallwayReader() { return typeCIHallwayReader; }
    public boolean isTypeCIElevatorCarReader() { return typeCIElevatorCarReader; }
    public String getSerialNumber() { return serialNumber; }
    public String getReaderNumber() { return readerNumber; }
    public boolean isOfflineTypeLock() { return offlineTypeLock; }
    public boolean isOverlayReader() { return readerConfigType != null && readerConfigType == 3; }
    public long getDoorOpenTime() { return doorOpenTime; }
    public void setDoorOpenTime(long doorOpenTime) { this.doorOpenTime = doorOpenTime; }
    public boolean isDoorOpenedStatusNotified() { return doorOpenedStatusNotified; }
    public void setDoorOpenedStatusNotified(boolean notified) { doorOpenedStatusNotified = notified; }
    public boolean isAllegionReaderRetryConfigureRequested() { return allegionReaderRetryConfigureRequested; }
    public void setAllegionReaderRetryConfigureRequested(boolean requested) { allegionReaderRetryConfigureRequested = requested; }
}
