/*
 * Zero-argument callback whose invoke does nothing, filling a slot that needs a Unit action.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import kotlin.jvm.functions.Function0

internal object SetPinNoOpAction11 : Function0<Unit> {
    override fun invoke() {
        invokeNoOp()
    }

    private fun invokeNoOp() {}
}
