package com.dallanex.dallanexPresence.features.home.view.fragment.home

/**
 * Stateless singleton; calling it any number of times does nothing.
 */
private object NoOpActionC : () -> Unit {
    override fun invoke() {
    }
}
