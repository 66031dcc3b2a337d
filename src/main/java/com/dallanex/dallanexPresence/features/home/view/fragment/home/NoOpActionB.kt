/*
 * A callback with an empty body; invoking it has no effect.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
