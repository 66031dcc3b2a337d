/*
 * Factory that returns a new MutableState<String> holding an empty string; each invoke creates an
 * independent state.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlin.jvm.functions.Function0

internal object SetPinTempPinState : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
