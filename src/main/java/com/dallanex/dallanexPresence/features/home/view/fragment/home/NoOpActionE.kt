/*
 * A file-private singleton callback whose invoke deliberately does nothing.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

private object NoOpActionE : () -> Unit {
    override fun invoke() {
    }
}
