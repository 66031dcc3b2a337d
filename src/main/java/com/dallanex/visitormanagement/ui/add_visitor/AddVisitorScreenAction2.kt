/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.dallanex.visitormanagement.ui.add_visitor

internal object AddVisitorScreenAction2 : () -> Unit {
    override fun invoke() = Unit
}
