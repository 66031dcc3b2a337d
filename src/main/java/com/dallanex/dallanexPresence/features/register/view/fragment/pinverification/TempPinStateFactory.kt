/*
 * Creates a new observable text state starting empty, giving the temporary PIN its own holder on
 * each call.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object TempPinStateFactory : Function0<MutableState<String>> {
	override fun invoke(): MutableState<String> = mutableStateOf("")
}
