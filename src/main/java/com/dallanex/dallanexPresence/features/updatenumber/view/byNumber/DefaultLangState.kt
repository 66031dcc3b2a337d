/*
 * Makes a new Compose string state that starts at "us"; each invoke returns its own holder, so
 * changing one leaves the others untouched.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultLangState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("us")
    }
}
