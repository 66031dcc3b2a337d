package com.dallanex.visitormanagement.ui.visitor_home

/**
 * No-op action.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Performs no operation.
     */
    override fun invoke() = Unit
}
