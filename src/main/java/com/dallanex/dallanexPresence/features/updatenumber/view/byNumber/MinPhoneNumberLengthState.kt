/*
 * Makes a new Compose state holding the string "10", the same starting value as the maximum-length
 * factory, so both bounds start equal.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MinPhoneNumberLengthState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("10")
    }
}
