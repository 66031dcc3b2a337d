/*
 * Wraps a positive-button lambda as a function object whose invoke simply runs it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class NfcDialogPositiveClick(
    private val onPositiveClick: () -> Unit
) : () -> Unit {
    override fun invoke() = invokePositiveClick()

    fun invokePositiveClick() = onPositiveClick.invoke()
}
