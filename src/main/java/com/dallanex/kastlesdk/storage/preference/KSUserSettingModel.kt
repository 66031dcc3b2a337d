package com.dallanex.kastlesdk.storage.preference

import androidx.annotation.Keep

/** The user's reader settings: unlock distance, vibration and sound. */
@Keep
class KSUserSettingModel {
    var cardholderID: String? = null
    var unlockDoorDistance: Int = 0
    var vibrateEnable: Boolean = false
    var soundEnable: Boolean = false
}
