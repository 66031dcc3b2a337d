/*
 * A third empty zero-argument callback that ignores its invocation entirely.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpThirdAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
