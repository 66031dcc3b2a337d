/*
 * Writes false to the isFromHomeForgotPinPopup preference through the setValue extension, then
 * sets the view model flags so the back button shows and the bottom navigation hides.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity

import androidx.datastore.preferences.core.booleanPreferencesKey

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.setValue

suspend fun clearForgotPinFlagAndShowBack(
    activity: Activity,
    homeActivityViewModel: HomeActivityViewModel,
) {
    // This is the same key name setForgotPinFlag uses, so this call undoes its true value.
    val isFromHomeForgotPinPopup = booleanPreferencesKey("isFromHomeForgotPinPopup")
    activity.setValue(isFromHomeForgotPinPopup, false)
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.hideBottomNavigation.value = true
}
