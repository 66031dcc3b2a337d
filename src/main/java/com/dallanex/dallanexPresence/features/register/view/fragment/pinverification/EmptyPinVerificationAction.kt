/*
 * No-op callback for places that require a zero-argument action but need nothing done.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

private object EmptyPinVerificationAction : Function0<Unit> {
	override fun invoke() {
	}
}
