/*
 * Gson body of a digital-card delete: the device manufacturer plus three lists of identifiers,
 * each sent under its annotated JSON key. It has only setters. Fields never set stay null, and
 * Gson by default leaves null fields out of the JSON.
 */
package com.dallanex.kastlesdk.services.api.model.networkrequest;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The body of DeleteDigitalCard. */
@Keep
public class KSDeleteNFCCardNetworkRequest {
    @SerializedName("DeviceManufacturer") private String deviceManufacturer;
    /**
     * Card IDs are sent as strings in a JSON array, even when they look numeric.
     */
    @SerializedName("CardId") private List<String> cardId;
    @SerializedName("ProvisioningCredentialIdentifiersDeletedCardDetails") private List<String> provisioningCredentialIdentifiersDeletedCardDetails;
    @SerializedName("ReferenceIdentifiersDeletedCardDetails") private List<String> referenceIdentifiersDeletedCardDetails;

    public void setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; }
    public void setCardId(List<String> cardId) { this.cardId = cardId; }
    public void setProvisioningCredentialIdentifiersDeletedCardDetails(List<String> ids) { this.provisioningCredentialIdentifiersDeletedCardDetails = ids; }
    public void setReferenceIdentifiersDeletedCardDetails(List<String> ids) { this.referenceIdentifiersDeletedCardDetails = ids; }
}
