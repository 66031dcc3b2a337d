package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/** One stored preference: its id (3 vibrate, 13 unlimited access, 14 favourite floor, ...) and value. */
class KSUserPreferences(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Value") var value: Int = 0
)
