/*
 * A second do-nothing callback, usable wherever a zero-argument handler is required.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpOtherAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
