package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSEncryptedKeyValuesItem
import com.google.gson.annotations.SerializedName

/** A user of the earlier app version carried over with its stored token and values. */
@Keep
class KSValidateUpgradeUserRequest {
    @SerializedName("SecurityToken") var securityToken: String? = null
    @SerializedName("TokenIdentifier") var tokenIdentifier: String? = null
    @SerializedName("EnterpriseType") var enterpriseType: String? = null
    @SerializedName("Nonce") var nonce: String? = null
    @SerializedName("DigitalSignature") var digitalSignature: String? = null
    @SerializedName("EncryptedKeyValues") var encryptedKeyValues: ArrayList<KSEncryptedKeyValuesItem> = ArrayList()
}
