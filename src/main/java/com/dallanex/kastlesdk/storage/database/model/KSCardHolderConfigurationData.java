/*
 * Holds one cardholder's enterprise settings as plain mutable fields. KSAppPreference reads one of
 * these per cardholder when it gathers the institutions that support hands-free.
 */
package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** How a cardholder's enterprise is set up for BLE: residential or not, hands-free, Allegion 2 locks, mode of operation. */
@Keep
public class KSCardHolderConfigurationData {
    private String cardholderID;
    private boolean enterpriseTypeResidential;
    private boolean handsFreeSupportedForResidential;
    private boolean allegion2LocksSupported;
    /**
     * Starts at 1, the same default that KSAppPreference.getEnterpriseModeOfOperation returns when
     * nothing is stored. No setter is declared in this class, so the methods shown here always
     * report 1.
     */
    private int enterpriseModeOfOperation = 1;

    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
    public boolean isEnterpriseTypeResidential() { return enterpriseTypeResidential; }
    public void setEnterpriseTypeResidential(boolean residential) { this.enterpriseTypeResidential = residential; }
    public boolean isHandsFreeSupportedForResidential() { return handsFreeSupportedForResidential; }
    public void setHandsFreeSupportedForResidential(boolean supported) { this.handsFreeSupportedForResidential = supported; }
    public boolean isAllegion2LocksSupported() { return allegion2LocksSupported; }
    public void setAllegion2LocksSupported(boolean supported) { this.allegion2LocksSupported = supported; }
    public int getEnterpriseModeOfOperation() { return enterpriseModeOfOperation; }
}
