/*
 * Wraps a positive-click callback as a function object that forwards each invocation.
 */
package com.dallanex.dallanexPresence.common.ui

internal class PositiveClickAction(private val onPositiveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPositiveClick()
    }
}
