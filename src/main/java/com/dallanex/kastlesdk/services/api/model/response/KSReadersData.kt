/*
 * Wrapper that Gson fills from the Readers array; the list is empty when the key is absent.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSReadersData {
    @SerializedName("Readers") var readersDataList: List<KSReader> = emptyList()
}
