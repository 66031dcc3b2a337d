package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** The app, OS and SDK versions a cardholder was registered with on this device. */
@Keep
public class KSCardHolderAppInfoData {
    private final String cardholderID;
    private final String appVersion;
    private final String osVersion;
    private final String sdkVersion;

    public KSCardHolderAppInfoData(String cardholderID, String appVersion, String osVersion, String sdkVersion) {
        this.cardholderID = cardholderID;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
    }

    public String getCardholderID() { return cardholderID; }
}
