/*
 * Reads the floor label saved under InCarFloorNumber and shows it in floorLabel, or a blank when
 * nothing is stored.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.getValue

internal suspend fun HomeViewModel.loadInCarFloorNumber() {
    val number = getValue(getDallanexManager().appContext,stringPreferencesKey("InCarFloorNumber"))
    floorLabel.value = number ?: ""
}
