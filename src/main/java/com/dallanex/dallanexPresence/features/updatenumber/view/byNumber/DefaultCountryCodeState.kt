/*
 * Supplies a fresh Compose state holding "+1" on each call, so callers never share one
 * country-code state.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultCountryCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf("+1") // Default country code
}
