/*
 * Wraps the negative-click lambda as a Function0 that calls it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class DialogAppStoreNegativeClickHandler(private val onNegativeClick: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onNegativeClick()
    }
}
