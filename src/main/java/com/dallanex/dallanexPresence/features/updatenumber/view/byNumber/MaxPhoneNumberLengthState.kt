/*
 * Makes a new Compose state holding the length as the string "10", so a reader must parse it
 * before comparing it with a number.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MaxPhoneNumberLengthState : () -> MutableState<String>{

    override fun invoke(): MutableState<String> {
        return mutableStateOf("10")
    }
}
