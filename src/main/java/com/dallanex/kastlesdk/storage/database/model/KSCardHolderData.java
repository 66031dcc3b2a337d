/*
 * Mutable bean for one cardholder's profile, token and flags, filled in through setters. Identity
 * rests on cardholderID alone. Two objects with the same ID but different names, tokens or flags
 * are therefore equal and hash alike, so a HashSet or a list contains() check treats them as one
 * cardholder. Several fields can only be written through the methods shown here, not read back.
 */
package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

import java.util.Objects;

/** A cardholder known to the SDK on this device (stored as a row of the cardholder table). */
@Keep
public class KSCardHolderData {
    private String cardholderID;
    private String securityToken;
    private String firstName;
    private String lastName;
    private String emailId;
    private boolean registeredUser;
    private boolean pinSet;
    private String virtualCard;
    private String buildingNumber;
    private String profileImageUrl;
    private String instID;
    private String cardID;
    private String externalNumber;
    /**
     * Boxed, so null means the flag was never set, which is distinct from 0.
     */
    private Integer userEnterpriseFlag;
    private boolean pKOCKeySyncPending;

    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
    public String getSecurityToken() { return securityToken; }
    public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public boolean isRegisteredUser() { return registeredUser; }
    public void setRegisteredUser(boolean registeredUser) { this.registeredUser = registeredUser; }
    public boolean isPinSet() { return pinSet; }
    public void setPinSet(boolean pinSet) { this.pinSet = pinSet; }
    public void setVirtualCard(String virtualCard) { this.virtualCard = virtualCard; }
    public void setBuildingNumber(String buildingNumber) { this.buildingNumber = buildingNumber; }
    public void setProfileImageUrl(String profileImageUrl) { this.profileImageUrl = profileImageUrl; }
    public void setInstID(String instID) { this.instID = instID; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setExternalNumber(String externalNumber) { this.externalNumber = externalNumber; }
    public void setUserEnterpriseFlag(Integer userEnterpriseFlag) { this.userEnterpriseFlag = userEnterpriseFlag; }
    public void setPKOCKeySyncPending(boolean pending) { this.pKOCKeySyncPending = pending; }

    /** Cardholders are the same when their IDs are. */
    @Override
    public boolean equals(Object o) {
        // Compares only the IDs, so two cardholders whose IDs are both null are equal, because
        // Objects.equals(null, null) is true.
        return o instanceof KSCardHolderData && Objects.equals(cardholderID, ((KSCardHolderData) o).cardholderID);
    }

    @Override
    public int hashCode() {
        // Hashes the ID alone to stay consistent with equals; a null ID hashes to 0, so ID-less
        // cardholders all land in one hash bucket.
        return Objects.hashCode(cardholderID);
    }
}
