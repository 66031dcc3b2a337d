/*
 * Creates a new observable text state starting empty; each call returns a separate holder for the
 * auth PIN.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AuthPinStateFactory : Function0<MutableState<String>> {
	override fun invoke(): MutableState<String> = mutableStateOf("")
}
