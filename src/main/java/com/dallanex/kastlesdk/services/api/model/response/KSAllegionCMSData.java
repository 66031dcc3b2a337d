/*
 * Gson fills the seven annotated fields from the reply, and they have getters only.
 * allegionEnrollmentCompleted, allegionPayloadFetched and cardholderID carry no annotation and are
 * not transient, so Gson still reads and writes them under their own field names. Setters let code
 * record the two progress flags and the owning cardholder on the object after parsing.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The Allegion credential set-up registration returns for a cardholder. */
@Keep
public class KSAllegionCMSData {
    @SerializedName("CredentialId") private String credentialId;
    @SerializedName("IntegrationId") private String integrationId;
    @SerializedName("SubscriptionKey") private String subscriptionKey;
    @SerializedName("AllegionAccessToken") private String allegionAccessToken;
    @SerializedName("AllegionIdToken") private String allegionIdToken;
    /**
     * The JSON key and the getter both use the spelling "Registerd", and the annotation string
     * must keep that exact spelling to match the reply.
     */
    @SerializedName("IsAllegionCMSRegisterd") private boolean isAllegionCMSRegisterd;
    /**
     * A message the reply carries alongside the registration flag; null when the key is missing.
     */
    @SerializedName("FailureMessage") private String failureMessage;
    private boolean allegionEnrollmentCompleted;
    private boolean allegionPayloadFetched;
    private String cardholderID;

    public String getCredentialId() { return credentialId; }
    public String getIntegrationId() { return integrationId; }
    public String getSubscriptionKey() { return subscriptionKey; }
    public String getAllegionAccessToken() { return allegionAccessToken; }
    public String getAllegionIdToken() { return allegionIdToken; }
    public boolean getIsAllegionCMSRegisterd() { return isAllegionCMSRegisterd; }
    public String getFailureMessage() { return failureMessage; }
    public void setAllegionEnrollmentCompleted(boolean completed) { this.allegionEnrollmentCompleted = completed; }
    public void setAllegionPayloadFetched(boolean fetched) { this.allegionPayloadFetched = fetched; }
    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
}
