/*
 * A singleton no-argument callback with an empty invoke, so calling it has no effect.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpAction19 : () -> Unit {
    override fun invoke() {}
}
