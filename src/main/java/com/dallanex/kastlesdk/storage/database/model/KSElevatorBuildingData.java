/*
 * Immutable record that ties one elevator building to a cardholder. All four values are set once
 * in the constructor and are only read afterwards.
 */
package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** A building of the cardholder's touchless elevator, as stored on the device. */
@Keep
public class KSElevatorBuildingData {
    private final String cardholderID;
    /**
     * Boxed, so a building can be held with a null ID.
     */
    private final Integer buildingId;
    private final String buildingNumber;
    private final String buildingAddress;

    public KSElevatorBuildingData(String cardholderID, Integer buildingId, String buildingNumber, String buildingAddress) {
        this.cardholderID = cardholderID;
        this.buildingId = buildingId;
        this.buildingNumber = buildingNumber;
        this.buildingAddress = buildingAddress;
    }

    public String getCardholderID() { return cardholderID; }
    public Integer getBuildingId() { return buildingId; }
    public String getBuildingNumber() { return buildingNumber; }
    public String getBuildingAddress() { return buildingAddress; }
}
