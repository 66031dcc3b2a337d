/*
 * Saves the go-back countdown as a Long preference, shows the stored floor in floorLabel (empty
 * when absent), and clears both values once the count hits 30.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue

internal suspend fun HomeViewModel.countDownRun() {
    getDallanexManager().appContext.setValue(
        longPreferencesKey("InCarCountDownTime"),
        goBackCountTime.toLong()
    )
    floorLabel.value = commonUseCase.appContext.getValue(stringPreferencesKey("InCarFloorNumber")) ?: ""
    // floorLabel was read before this reset, so it still shows the floor on this tick.
    if (goBackCountTime == 30) {
        getDallanexManager().appContext.setValue(stringPreferencesKey("InCarFloorNumber"), "")
        getDallanexManager().appContext.setValue(longPreferencesKey("InCarCountDownTime"), 0L)
    }
}
