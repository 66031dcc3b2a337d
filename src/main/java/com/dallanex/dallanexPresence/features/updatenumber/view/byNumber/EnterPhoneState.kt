/*
 * Makes a new Compose string state that starts empty; each invoke gives an independent holder, so
 * edits through one never show up in another.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EnterPhoneState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
