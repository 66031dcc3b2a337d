/*
 * Wraps the positive-click lambda as a Function0 that calls it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class PositiveClickHandler(private val onPositiveClick: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onPositiveClick()
    }
}
