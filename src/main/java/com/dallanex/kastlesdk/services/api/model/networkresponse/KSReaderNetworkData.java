/*
 * Gson fills every non-transient field of one reader from its @SerializedName key. The five
 * transient fields are skipped by Gson in both directions and hold state kept on the object at
 * runtime. Only readerId, cardholderID and notifyDoorOpen have setters among the server values.
 * The mode of operation is never parsed; process() derives it from readerType, so the two mode
 * getters return 0 and an empty string until process() runs on the instance. Boxed fields such as
 * readerType, floorId and readerConfigType stay null when their key is missing.
 */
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
    private boolean isAssigned;
    @SerializedName("IsRemoteUnlock")
    private boolean remoteUnlock;
    /**
     * Unlike the other keys, this one is lower camel case, so the JSON must use exactly
     * "cardholderID". The setter lets the cardholder be attached after parsing.
     */
    @SerializedName("cardholderID")
    private String cardholderID;
    @SerializedName("ManufacturerNumber")
    private String manufacturerNumber;
    /**
     * isOverlayReader() treats the value 3 as an overlay reader; a missing key leaves null, which
     * that method treats as not an overlay.
     */
    @SerializedName("ReaderConfigType")
    private Integer readerConfigType;
    /**
     * Primitive, so a missing key reads as 0. Unlike most server fields, it can be changed locally
     * through setNotifyDoorOpen.
     */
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
    private Integer wiegandCredentialBits;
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
    @SerializedName("CompanyID")
    private String companyID;
    @SerializedName("Description")
    private String description;
    @SerializedName("ReaderPublicKey")
    private String readerPublicKey;
    @SerializedName("IsBleDisabled")
    private boolean bleDisabled;
    @SerializedName("IsNFCReader")
    private boolean nfcReader;
    @SerializedName("IsAutomaticReader")
    private boolean automaticReader;
    @SerializedName("IsTurnstileReader")
    private boolean turnsTileReader;
    @SerializedName("IsElevatorReader")
    private boolean elevatorReader;
    /**
     * Transient, so it is never read from or written to JSON; only process() assigns it, with a
     * value from 0 to 5.
     */
    private transient int modeOfOperation;
    /**
     * Starts as an empty string, not null, because Gson builds the object through the implicit
     * no-argument constructor, which runs this initialiser.
     */
    private transient String modeOfOperationString = "";
    private transient long doorOpenTime;
    /**
     * Transient like the fields beside it, so readers from a fresh parse start with false here and
     * a door-open time of 0, losing anything set on earlier instances.
     */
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
    public boolean getIsAssigned() { return isAssigned; }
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
    public Integer getWiegandCredentialBits() { return wiegandCredentialBits; }
    public boolean isLEQReader() { return leqReader; }
    public boolean isTouchlessElevatorSupportedForBuilding() { return touchlessElevatorSupportedForBuilding; }
    public boolean isDDHallwayReader() { return ddHallwayReader; }
    public boolean isTypeCIHallwayReader() { return typeCIHallwayReader; }
    public boolean isTypeCIElevatorCarReader() { return typeCIElevatorCarReader; }
    public String getSerialNumber() { return serialNumber; }
    public String getReaderNumber() { return readerNumber; }
    public boolean isOfflineTypeLock() { return offlineTypeLock; }
    /**
     * The null check must come first, because comparing the Integer with 3 unboxes it.
     * readerConfigType 3 gives true; 2 or null gives false.
     */
    public boolean isOverlayReader() { return readerConfigType != null && readerConfigType == 3; }
    public long getDoorOpenTime() { return doorOpenTime; }
    public void setDoorOpenTime(long doorOpenTime) { this.doorOpenTime = doorOpenTime; }
    public boolean isDoorOpenedStatusNotified() { return doorOpenedStatusNotified; }
    public void setDoorOpenedStatusNotified(boolean notified) { doorOpenedStatusNotified = notified; }
    public boolean isAllegionReaderRetryConfigureRequested() { return allegionReaderRetryConfigureRequested; }
    public void setAllegionReaderRetryConfigureRequested(boolean requested) { allegionReaderRetryConfigureRequested = requested; }
    public String getCompanyID() { return companyID; }
    public String getDescription() { return description; }
    public String getReaderPublicKey() { return readerPublicKey; }
    public boolean isBleDisabled() { return bleDisabled; }
    public boolean isNFCReader() { return nfcReader; }
    public boolean isAutomaticReader() { return automaticReader; }
    public boolean isTurnsTileReader() { return turnsTileReader; }
    public boolean isElevatorReader() { return elevatorReader; }
    /** A reader of the touchless elevator: a destination-dispatch or type CI hallway reader, or a car reader. */
    public boolean isSmartElevatorReader() { return ddHallwayReader || typeCIHallwayReader || typeCIElevatorCarReader; }
    public String getReaderLocationString() { return floorDescription; }
    public int getModeOfOperation() { return modeOfOperation; }
    public String getModeOfOperationString() { return modeOfOperationString; }

    /**
     * Works out the mode of operation from the reader type's capability bits (hands-free 0x200000, low power
     * 0x400000, foreground 0x800000); the combined bits are checked first.
     */
    public void process() {
        // A missing ReaderType is treated as 0, which falls through every test to mode 0 and an
        // empty label.
        int type = readerType == null ? 0 : readerType;
        // 0xA00000 is the foreground and hands-free bits together, and both must be set. The
        // combined tests come first because a type with both bits would otherwise match the
        // foreground-only test: 0xA00000 gives 5 here, not 4. If all three bits are set, this
        // branch wins.
        if ((type & 0xA00000) == 0xA00000) {
            modeOfOperation = 5;
            modeOfOperationString = "Hands Free and Foreground";
        } else if ((type & 0x600000) == 0x600000) {
            modeOfOperation = 3;
            modeOfOperationString = "Hands Free and Low Power Mode";
        } else if ((type & 0x800000) == 0x800000) {
            modeOfOperation = 4;
            modeOfOperationString = "Foreground";
        } else if ((type & 0x200000) == 0x200000) {
            modeOfOperation = 1;
            modeOfOperationString = "Hands Free";
        } else if ((type & 0x400000) == 0x400000) {
            modeOfOperation = 2;
            modeOfOperationString = "Low Power Mode";
        } else {
            modeOfOperation = 0;
            modeOfOperationString = "";
        }
    }
}
