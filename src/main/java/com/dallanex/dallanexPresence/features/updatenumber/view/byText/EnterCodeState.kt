/*
 * Each call creates a new, independent Compose state, starting as an empty string, to hold the
 * entered code.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EnterCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
