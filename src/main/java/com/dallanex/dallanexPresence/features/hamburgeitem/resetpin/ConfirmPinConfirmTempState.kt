/*
 * Each call creates a new Compose string state that starts empty and is not shared with any other
 * caller.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ConfirmPinConfirmTempState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(value = "")
}
