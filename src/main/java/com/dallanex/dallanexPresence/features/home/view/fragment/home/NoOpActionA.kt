/*
 * A callback that does nothing, for handlers that must be supplied.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpActionA : () -> Unit {
    override fun invoke() {
    }
}
