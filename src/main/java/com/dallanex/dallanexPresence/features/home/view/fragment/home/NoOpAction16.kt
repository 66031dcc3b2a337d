/*
 * A singleton no-argument callback whose invoke does nothing at all.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpAction16 : () -> Unit {
    override fun invoke() {}
}
