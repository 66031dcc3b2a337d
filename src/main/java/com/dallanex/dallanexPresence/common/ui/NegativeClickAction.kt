/*
 * Wraps a negative-click callback as a function object that forwards each invocation.
 */
package com.dallanex.dallanexPresence.common.ui

internal class NegativeClickAction(private val onNegativeClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNegativeClick()
    }
}
