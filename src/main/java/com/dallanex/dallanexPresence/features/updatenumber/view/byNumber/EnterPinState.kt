/*
 * Makes a new, empty Compose string state on each invoke, separate from the one made by the
 * similar empty-string factory beside it.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EnterPinState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
