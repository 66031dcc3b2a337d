/*
 * Makes a new Compose state holding the integer 2 on each invoke, so separate callers never share
 * or overwrite each other's value.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CountryIdState : () -> MutableState<Int> {

    override fun invoke(): MutableState<Int> {
        return mutableStateOf(2)
    }
}
