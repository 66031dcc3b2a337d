/*
 * Reply to saving an elevator floor preference; Gson reads its Data as a plain string that may be
 * null.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.google.gson.annotations.SerializedName

@Keep
class KSSetElevatorFloorPreferenceResponse : KSServiceResponse() {
    @SerializedName("Data") var data: String? = null
}
