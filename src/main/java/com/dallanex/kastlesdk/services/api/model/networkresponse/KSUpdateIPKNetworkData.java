/*
 * Payload holding only the cardholder details list found under "CardHoldersList". The list is
 * null, not empty, when the key is missing, and the getter returns the stored list itself.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class KSUpdateIPKNetworkData {

    @SerializedName("CardHoldersList")
    private List<KSCardholderDetailsNetworkData> cardHolderList;

    public List<KSCardholderDetailsNetworkData> getCardHolderList() {
        return cardHolderList;
    }

    public void setCardHolderList(List<KSCardholderDetailsNetworkData> cardHolderList) {
        this.cardHolderList = cardHolderList;
    }
}
