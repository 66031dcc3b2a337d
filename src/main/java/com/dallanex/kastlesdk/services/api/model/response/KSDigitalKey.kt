/*
 * Gson model of one digital key from a server reply: each property is filled from the JSON key in
 * its annotation, and a missing key leaves zero, false or null.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSDigitalKey {
    @SerializedName("KeyId") var keyId: Int = 0
    @SerializedName("KeyType") var keyType: Int = 0
    @SerializedName("CardFormatType") var cardFormatType: Int = 0
    @SerializedName("CardGuid") var cardGuid: String? = null
    @SerializedName("IsOverlay") var isOverlay: Boolean = false
    @SerializedName("Address") var address: String? = null
    @SerializedName("IsActive") var isActive: Boolean = false
}
