/*
 * Payload of a user-registration reply, read from the "Data" object of
 * KSRegisterUserNetworkResponse. It gathers the cardholder details, one card plus a card list, the
 * virtual card and security token strings, an alert PIN, company details, two subscription lists,
 * decrypted key values and two nested response blocks. Gson fills every field in one pass, and
 * each reference field stays null when its key is absent. Getters hand back the stored objects
 * directly, so callers share them with this instance.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dallanex.kastlesdk.services.api.model.request.KSCardholderDetails;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;

import java.util.List;

@Keep
public class KSRegisterUserNetworkData {

    /**
     * The type comes from the request package, so changing that class also changes what this reply
     * can carry.
     */
    @SerializedName("CardholderDetails")
    private KSCardholderDetails CardholderDetails;

    /**
     * This holds a single card; CardDetailsList below holds a list of the same type, and the two
     * are filled independently from separate keys.
     */
    @SerializedName("CardDetails")
    private KSCardDetailsNetworkData CardDetails;

    @SerializedName("VirtualCard")
    private String VirtualCard;

    @SerializedName("SecurityToken")
    private String SecurityToken;

    /**
     * The field name is lower-case, unlike its neighbours, but the JSON key is still fixed as
     * "AlertPin" by the annotation.
     */
    @SerializedName("AlertPin")
    private String alertPin;

    @Expose
    @SerializedName("AllegionCms")
    private KSAllegionCMSData AllegionCms;

    /**
     * Boxed, so the value is null when absent, unlike Allegion2Locks below, which is primitive and
     * reads false when its key is missing.
     */
    @Expose
    @SerializedName("EnterpriseFlag")
    private Integer EnterpriseFlag;

    /**
     * The getter is isAllegion2Locks, following the boolean naming convention.
     */
    @Expose
    @SerializedName("Allegion2Locks")
    private boolean Allegion2Locks;

    @SerializedName("CardDetailsList")
    private List<KSCardDetailsNetworkData> CardDetailsList;

    /**
     * The explicit null initialiser matches the default; Gson replaces it only when the key is
     * present.
     */
    @Expose
    @SerializedName("EnterpriseSubscriptions")
    private List<KSEnterpriseSubscriptionNetworkData> enterpriseSubscriptions = null;

    @SerializedName("CompanyDetails")
    private KSCompanyDetailsNetworkData CompanyDetails;

    @Expose
    @SerializedName("InstitutionSubscriptions")
    private List<KSReaderInstSubscriptionNetworkData> readerInstSubscriptions;

    /**
     * The key string must match the server's key character for character, so leave its spelling
     * exactly as it is or this list is never filled.
     */
    @SerializedName("DecyptedKeyValues")
    private List<KSDecryptedKeyValueData> decryptedKeyValues;

    /**
     * This nested block is parsed with the static classes inside KSRegisterUserResponseDormakaba
     * and is null when the reply does not include it.
     */
    @Expose
    @SerializedName("RegisterUserResponseDormakaba")
    private KSRegisterUserResponseDormakaba registerUserResponseDormakaba;

    public KSRegisterUserResponseDormakaba getRegisterUserResponseDormakaba() {
        return registerUserResponseDormakaba;
    }

    public void setRegisterUserResponseDormakaba(KSRegisterUserResponseDormakaba registerUserResponseDormakaba) {
        this.registerUserResponseDormakaba = registerUserResponseDormakaba;
    }

    public KSCardholderDetails getCardholderDetails() {
        return CardholderDetails;
    }

    public void setCardholderDetails(KSCardholderDetails CardholderDetails) {
        this.CardholderDetails = CardholderDetails;
    }

    public KSCardDetailsNetworkData getCardDetails() {
        return CardDetails;
    }

    public void setCardDetails(KSCardDetailsNetworkData CardDetails) {
        this.CardDetails = CardDetails;
    }

    public String getVirtualCard() {
        return VirtualCard;
    }

    public void setVirtualCard(String VirtualCard) {
        this.VirtualCard = VirtualCard;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public KSAllegionCMSData getAllegionCms() {
        return AllegionCms;
    }

    public void setAllegionCms(KSAllegionCMSData allegionCms) {
        this.AllegionCms = allegionCms;
    }

    public Integer getEnterpriseFlag() {
        return EnterpriseFlag;
    }

    public void setEnterpriseFlag(Integer enterpriseFlag) {
        this.EnterpriseFlag = enterpriseFlag;
    }

    public boolean isAllegion2Locks() {
        return Allegion2Locks;
    }

    public void setAllegion2Locks(boolean allegion2Locks) {
        this.Allegion2Locks = allegion2Locks;
    }

    public List<KSCardDetailsNetworkData> getCardDetailsList() {
        return CardDetailsList;
    }

    public void setCardDetailsList(List<KSCardDetailsNetworkData> cardDetailsList) {
        CardDetailsList = cardDetailsList;
    }

    public KSCompanyDetailsNetworkData getCompanyDetails() {
        return CompanyDetails;
    }

    public void setCompanyDetails(KSCompanyDetailsNetworkData companyDetails) {
        CompanyDetails = companyDetails;
    }

    public List<KSEnterpriseSubscriptionNetworkData> getEnterpriseSubscriptions() {
        return enterpriseSubscriptions;
    }

    public void setEnterpriseSubscriptions(List<KSEnterpriseSubscriptionNetworkData> enterpriseSubscriptions) {
        this.enterpriseSubscriptions = enterpriseSubscriptions;
    }

    public List<KSReaderInstSubscriptionNetworkData> getReaderInstSubscriptions() {
        return readerInstSubscriptions;
    }

    public void setReaderInstSubscriptions(List<KSReaderInstSubscriptionNetworkData> readerInstSubscriptions) {
        this.readerInstSubscriptions = readerInstSubscriptions;
    }

    public String getAlertPin() {
        return alertPin;
    }

    public void setAlertPin(String alertPin) {
        this.alertPin = alertPin;
    }

    public void setDecryptedKeyValues(List<KSDecryptedKeyValueData> decryptedKeyValues) {
        this.decryptedKeyValues = decryptedKeyValues;
    }

    public List<KSDecryptedKeyValueData> getDecryptedKeyValues() {
        return decryptedKeyValues;
    }
}
