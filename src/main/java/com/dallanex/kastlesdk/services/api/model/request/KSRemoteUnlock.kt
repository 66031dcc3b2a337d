/*
 * The request body for a remote unlock, naming the reader by both its id and its designator; both
 * start as null.
 */
package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSRemoteUnlock {
    @SerializedName("ReaderId") var readerId: String? = null
    @SerializedName("ReaderDesignator") var readerDesignator: String? = null
}
