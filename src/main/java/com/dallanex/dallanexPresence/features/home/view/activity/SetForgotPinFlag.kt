/*
 * Stores true under the isFromHomeForgotPinPopup preference key through setValue;
 * clearForgotPinFlagAndShowBack later writes false to that same key.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity

import androidx.datastore.preferences.core.booleanPreferencesKey

import com.dallanex.dallanexPresence.util.setValue

suspend fun setForgotPinFlag(
    activity: Activity
) {
    val isFromHomeForgotPinPopup = booleanPreferencesKey("isFromHomeForgotPinPopup")
    activity.setValue(isFromHomeForgotPinPopup, true)
}
