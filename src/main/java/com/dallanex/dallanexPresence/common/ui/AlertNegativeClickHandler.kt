/*
 * Adapts a negative-click lambda into a Function0 that just calls it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class AlertNegativeClickHandler(private val onNegativeClick: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onNegativeClick()
    }
}
