/*
 * Payload wrapping a single card under the singular key "CardDetail" rather than a list. The card
 * is null when the server leaves that key out.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KSUpdatePKOCCredentialsNetworkData {

    @Expose
    @SerializedName("CardDetail")
    private KSCardDetailsNetworkData CardDetail;

    public KSCardDetailsNetworkData getCardDetail() {
        return CardDetail;
    }

    public void setCardDetail(KSCardDetailsNetworkData cardDetail) {
        CardDetail = cardDetail;
    }

}
