/*
 * Gson model of a reader. Some properties take JSON keys under other names: ReaderName fills
 * description and FloorDescription fills readerFloor, so trace server fields by the annotated key.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/** A reader the user may unlock remotely. */
class KSReader {
    @SerializedName("ReaderId") var readerId: String? = null
    @SerializedName("ReaderName") var description: String? = null
    @SerializedName("ReaderDesignator") var readerDesignator: String? = null
    @SerializedName("ReaderType") var readerType: Int = 0
    @SerializedName("FloorDescription") var readerFloor: String? = null
    @SerializedName("IsFavourite") var isFavourite: Boolean = false
}
