package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** What this device alone knows of a cardholder: when it was registered here. */
@Keep
public class KSCardHolderLocalData {
    private final String cardholderID;
    private final long registrationTime;

    public KSCardHolderLocalData(String cardholderID, long registrationTime) {
        this.cardholderID = cardholderID;
        this.registrationTime = registrationTime;
    }

    public String getCardholderID() { return cardholderID; }
}
