package com.dallanex.kastlesdk.storage.preference

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.request.KSUserPreferences

/** The user's stored preferences, read from the server's preference list (see [from]). */
@Keep
class KSUserPreferenceModel {
    var isSoundEnable = false
    var isVibrateEnable = false
    var unlockDoorDistance = 0
    var officeStartHours = 0
    var officeStartMinutes = 0
    var officeEndHours = 0
    var officeEndMinutes = 0
    var workingDaysList: List<Int> = emptyList()
    var modeOfOperation = 1
    var favouriteFloors: List<Int> = emptyList()

    companion object {
        /** Ids: 1 sound, 3 vibrate, 4 unlock distance, 5/6 office start/end (minutes of the day), 7 working days (bit per day), 11 two-factor, 13 unlimited access, 14 favourite floor. */
        @JvmStatic
        fun from(preferences: List<KSUserPreferences>) = KSUserPreferenceModel().apply {
            var twoFactor = false
            var unlimited = false
            val floors = ArrayList<Int>()
            for (p in preferences) {
                when (p.id) {
                    1 -> isSoundEnable = p.value == 1
                    3 -> isVibrateEnable = p.value == 1
                    4 -> unlockDoorDistance = p.value
                    5 -> { officeStartHours = p.value / 60; officeStartMinutes = p.value % 60 }
                    6 -> { officeEndHours = p.value / 60; officeEndMinutes = p.value % 60 }
                    7 -> workingDaysList = (0..6).filter { p.value and (1 shl it) != 0 }
                    11 -> twoFactor = p.value == 1
                    13 -> unlimited = p.value == 1
                    14 -> floors.add(p.value)
                }
            }
            favouriteFloors = floors
            modeOfOperation = if (twoFactor) 2 else if (unlimited) 4 else 1
        }
    }
}
