/*
 * Wraps a callback in a function object that only calls it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class DialogBoxForNonetworkPositiveClick(private val onPositiveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPositiveClick()
    }
}
