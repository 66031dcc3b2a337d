/*
 * Stores the result of AppUtils.checkIfAPAssigned under the isAccessProfileGiven preference key,
 * recording whether an access profile is assigned.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue

internal suspend fun SplashViewModel.saveAccessProfileFlag() {
    commonUseCase.appContext.setValue(
        booleanPreferencesKey("isAccessProfileGiven"),
        AppUtils.checkIfAPAssigned()
    )
}
