/*
 * Lists the card ids to delete. With no @SerializedName, Gson writes the list under the key
 * "cardIds".
 */
package com.dallanex.kastlesdk.services.api.model.request;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class KSDeleteNFCCardRequest {
    private List<String> cardIds;

    public List<String> getCardIds() { return cardIds; }
    public void setCardIds(List<String> cardIds) { this.cardIds = cardIds; }
}
