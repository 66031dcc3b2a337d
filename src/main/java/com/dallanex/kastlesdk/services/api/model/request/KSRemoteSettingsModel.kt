/*
 * The request body that marks a reader as a favourite or not; the reader id is sent as a string,
 * and the flag defaults to false.
 */
package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSRemoteSettingsModel {
    @SerializedName("ReaderId") var readerId: String? = null
    @SerializedName("IsFavorite") var isFavorite: Boolean = false
}
