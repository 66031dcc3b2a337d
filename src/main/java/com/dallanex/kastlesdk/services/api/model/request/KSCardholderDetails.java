/*
 * Gson fills the six cardholder fields from the registration reply, and they are exposed through
 * getters only. bleEnabledInst is a boxed Boolean, so it has three states (true, false and null
 * when the key is missing), and unboxing it without a check throws NullPointerException.
 */
package com.dallanex.kastlesdk.services.api.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The cardholder as registration returns it. */
@Keep
public class KSCardholderDetails {
    @SerializedName("FirstName") private String firstName;
    @SerializedName("LastName") private String lastName;
    @SerializedName("ProfileImageUrl") private String profileImageUrl;
    @SerializedName("BuildingNumber") private String buildingNumber;
    @SerializedName("CardholderInstId") private String cardholderInstId;
    @SerializedName("IsBleEnabledInst") private Boolean bleEnabledInst;

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getProfileImageUrl() { return profileImageUrl; }
    public String getBuildingNumber() { return buildingNumber; }
    public String getCardholderInstId() { return cardholderInstId; }
    public Boolean getBleEnabledInst() { return bleEnabledInst; }
}
