package com.dallanex.dallanexPresence.features.home.view.fragment.home

/**
 * A shared callback that does nothing, for slots that need an action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
