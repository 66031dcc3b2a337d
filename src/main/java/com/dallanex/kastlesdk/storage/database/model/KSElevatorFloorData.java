package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

/** A floor of one of the cardholder's elevator buildings, as stored on the device. */
@Keep
public class KSElevatorFloorData {
    private final String cardholderID;
    private final KSElevatorFloor floor;

    public KSElevatorFloorData(String cardholderID, KSElevatorFloor floor) {
        this.cardholderID = cardholderID;
        this.floor = floor;
    }

    public String getCardholderID() { return cardholderID; }
    public KSElevatorFloor getFloor() { return floor; }
}
