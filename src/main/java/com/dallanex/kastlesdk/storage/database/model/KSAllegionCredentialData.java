package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** Touring credentials of an Allegion lock: the reader they open and whether it must be configured again. */
@Keep
public class KSAllegionCredentialData {
    private final int readerId;
    private final boolean configureRequired;

    public KSAllegionCredentialData(int readerId, boolean configureRequired) {
        this.readerId = readerId;
        this.configureRequired = configureRequired;
    }

    public int getReaderId() { return readerId; }
    public boolean isConfigureRequired() { return configureRequired; }
}
