/*
 * Payload holding the card list found under "CardDetailsList".
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class KSUpdateVirtualCredentialNetworkData {
    /**
     * The list is null rather than empty when the key is missing, so callers must null-check
     * before looping; the getter returns this same list.
     */
    @Expose
    @SerializedName("CardDetailsList")
    private List<KSCardDetailsNetworkData> cardDetailsList = null;

    public List<KSCardDetailsNetworkData> getCardDetailsList() {
        return cardDetailsList;
    }

    public void setCardDetailsList(List<KSCardDetailsNetworkData> cardDetailsList) {
        this.cardDetailsList = cardDetailsList;
    }
}
