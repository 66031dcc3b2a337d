/*
 * Gson fills all seven fields from the Data of a validation reply, and there are no setters, so an
 * instance holds exactly what was sent. userType is a primitive int, so a missing UserType key
 * reads as 0 and cannot be told apart from a sent 0. Every other field is a string that stays null
 * when its key is absent.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Who a validated e-mail or phone belongs to, and the security token the SDK calls with from then on. */
@Keep
public class KSValidateUserNetworkData {
    @SerializedName("CardholderId")
    private String cardholderId;
    @SerializedName("SecurityToken")
    private String securityToken;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("UserType")
    private int userType;
    @SerializedName("EnterpriseId")
    private String enterpriseId;
    @SerializedName("EnterpriseName")
    private String enterpriseName;

    public String getCardholderId() { return cardholderId; }
    public String getSecurityToken() { return securityToken; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public int getUserType() { return userType; }
    public String getEnterpriseId() { return enterpriseId; }
    public String getEnterpriseName() { return enterpriseName; }
}
