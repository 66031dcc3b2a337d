/*
 * The reply to a card deletion, holding only the base envelope fields and no Data.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

@Keep
public class KSDeleteNFCCardResponse extends KSBaseNetworkResponse {
}
