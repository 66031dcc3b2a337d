/*
 * Suspends to read the stored mobileNumber and countryCode preference strings through getValue,
 * then writes them into the given Compose states.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.*

import com.dallanex.dallanexPresence.util.getValue

/** Loads persisted mobile number and country code. */
internal suspend fun loadSavedNumber(
    mobileNumber: MutableState<String>,
    countryCode: MutableState<String>,
    context: Context
) {
    // A null result makes !! throw, so both keys must already be stored.
    mobileNumber.value = context.getValue(stringPreferencesKey("mobileNumber"))!!
    countryCode.value = context.getValue(stringPreferencesKey("countryCode"))!!
}
