/*
 * Gson fills every annotated field of one card from the JSON, and the class offers getters only
 * for those fields. cardholderID has no annotation and a setter, so code can attach the owning
 * cardholder after parsing. Because that field is not transient, Gson also reads and writes it
 * under the literal key "cardholderID".
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** A card (credential) of a cardholder; CardFormatType 2 is an NFC card. */
@Keep
public class KSCardDetailsNetworkData {
    /**
     * Compare getCardFormatType() with this constant rather than with a bare 2.
     */
    public static final int CARD_FORMAT_NFC = 2;
    @SerializedName("CardID") private String cardID;
    @SerializedName("ExternalNumber") private String externalNumber;
    @SerializedName("CardGuid") private String cardGuid;
    /**
     * Primitive, so a missing key reads as 0, which never equals CARD_FORMAT_NFC.
     */
    @SerializedName("CardFormatType") private int cardFormatType;
    @SerializedName("SourceGuid") private String sourceGuid;
    @SerializedName("HexCredential") private String hexCredential;
    @SerializedName("VirtualCard") private String virtualCard;
    @SerializedName("BitCount") private int bitCount;
    /**
     * Boxed, unlike cardFormatType, so it is null when the key is absent.
     */
    @SerializedName("CardFormatId") private Integer cardFormatId;
    private String cardholderID;

    public String getCardID() { return cardID; }
    public String getExternalNumber() { return externalNumber; }
    public String getCardGuid() { return cardGuid; }
    public int getCardFormatType() { return cardFormatType; }
    public String getSourceGuid() { return sourceGuid; }
    public String getHexCredential() { return hexCredential; }
    public String getVirtualCard() { return virtualCard; }
    public int getBitCount() { return bitCount; }
    public Integer getCardFormatId() { return cardFormatId; }
    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
}
