/*
 * A stateless singleton callback whose invoke returns at once without any effect.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
