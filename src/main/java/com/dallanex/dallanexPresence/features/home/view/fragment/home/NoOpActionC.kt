/*
 * A stateless singleton callback that performs no action when invoked.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
