/*
 * Singleton callback that does nothing, for slots that require a handler.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
