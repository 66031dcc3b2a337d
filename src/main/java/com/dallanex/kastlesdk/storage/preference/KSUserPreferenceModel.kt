package com.dallanex.kastlesdk.storage.preference

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.request.KSUserPreferences

/** The user's preferences; office times in minutes of the day, working days one bit per day (see [KSUserPreferenceUtil]). */
@Keep
class KSUserPreferenceModel {
    var cardholderID: String? = null
    var isSoundEnable = false
    var isVibrateEnable = false
    var unlockDoorDistance = 0
    var officeStartTime = 0
    var officeEndTime = 0
    var workingDays = 0
    var modeOfOperation = 1
    var enterpriseModeOfOperation = 1
    var favouriteDoor: List<Int> = emptyList()

    val officeStartHours get() = KSUserPreferenceUtil.getOfficeStartHours(officeStartTime)
    val officeStartMinutes get() = KSUserPreferenceUtil.getOfficeStartMinutes(officeStartTime)
    val officeEndHours get() = KSUserPreferenceUtil.getOfficeEndHours(officeEndTime)
    val officeEndMinutes get() = KSUserPreferenceUtil.getOfficeEndMinutes(officeEndTime)
    val workingDaysList: List<Int> get() = KSUserPreferenceUtil.getWorkingDaysList(workingDays)
    /** Modes the enterprise allows, as KSRefreshReadersAPI clamps them: none above the enterprise mode. */
    val availableModeOfOperations: List<Int> get() = listOf(1, 2, 4).filter { it <= enterpriseModeOfOperation }

    companion object {
        /** Ids: 1 sound, 3 vibrate, 4 unlock distance, 5/6 office start/end, 7 working days, 11 two-factor, 13 unlimited access, 14 favourite floor. */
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
                    5 -> officeStartTime = p.value
                    6 -> officeEndTime = p.value
                    7 -> workingDays = p.value
                    11 -> twoFactor = p.value == 1
                    13 -> unlimited = p.value == 1
                    14 -> floors.add(p.value)
                }
            }
            favouriteDoor = floors
            modeOfOperation = if (twoFactor) 2 else if (unlimited) 4 else 1
        }
    }
}
