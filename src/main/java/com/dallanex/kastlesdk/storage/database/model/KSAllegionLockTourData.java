package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** When a tour of an Allegion lock's apartment starts and ends; one per reader, so equal by reader. */
@Keep
public class KSAllegionLockTourData {
    private int readerId;
    private String activeDtTM;
    private String expiryDtTM;

    public int getReaderId() { return readerId; }
    public void setReaderId(int readerId) { this.readerId = readerId; }
    public String getActiveDtTM() { return activeDtTM; }
    public String getExpiryDtTM() { return expiryDtTM; }

    @Override
    public boolean equals(Object other) {
        return other instanceof KSAllegionLockTourData && ((KSAllegionLockTourData) other).readerId == readerId;
    }

    @Override
    public int hashCode() {
        return readerId;
    }
}
