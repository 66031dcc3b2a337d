/*
 * Second no-op callback with the same empty body; invoking it changes no state.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

private object EmptyPinVerificationAction2 : Function0<Unit> {
	override fun invoke() {
	}
}
