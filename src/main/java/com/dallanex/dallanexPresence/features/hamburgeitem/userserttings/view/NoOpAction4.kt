/*
 * Shared callback that does nothing, for handlers that need no action.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

internal object NoOpAction4 : Function0<Unit> {
    override fun invoke() = Unit
}
