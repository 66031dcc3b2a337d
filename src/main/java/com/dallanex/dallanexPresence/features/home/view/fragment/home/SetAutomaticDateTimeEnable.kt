/*
 * Acts as a setter callback, writing the Boolean it receives into the automatic date-time state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

class SetAutomaticDateTimeEnable(private val automaticDateTimeEnableInPhone: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        automaticDateTimeEnableInPhone.value = it
    }
}
