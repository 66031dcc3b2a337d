package com.dallanex.kastlesdk.storage.preference

import androidx.annotation.Keep

/** Office hours, working days (day flags 1 Monday .. 64 Sunday) and the mode of operation (1 normal, 2 two-factor, 4 unlimited access). */
@Keep
class KSAdvanceSettingModel {
    var cardholderID: String? = null
    var officeStartHours: Int = 0
    var officeStartMinutes: Int = 0
    var officeEndHours: Int = 0
    var officeEndMinutes: Int = 0
    var modeOfOperation: Int = 1
    var workingDaysList: List<Int> = emptyList()
}
