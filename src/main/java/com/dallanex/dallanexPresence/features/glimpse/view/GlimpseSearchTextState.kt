/*
 * Factory that returns a new MutableState holding an empty search string on each call.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GlimpseSearchTextState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
