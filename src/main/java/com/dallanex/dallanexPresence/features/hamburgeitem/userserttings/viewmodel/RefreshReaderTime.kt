/*
 * Records the current time as the last reader refresh in DataStore preferences, then posts the
 * same millisecond value to observers.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.setValue

internal suspend fun UserSettingsViewModel.refreshReaderTime() {
    val lastRefreshTime = System.currentTimeMillis()
    commonUseCase.appContext.setValue(
        longPreferencesKey("lastReaderRefreshTime"),
        lastRefreshTime
    )
    _refreshReaderTime.postValue(lastRefreshTime)
}
