/*
 * A key/value pair that Gson reads and writes under the JSON names Key and Value; both are null
 * until set.
 */
package com.dallanex.kastlesdk.services.api.model.networkrequest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSEncryptedKeyValuesItem {
    @SerializedName("Key") var key: String? = null
    @SerializedName("Value") var value: String? = null
}
