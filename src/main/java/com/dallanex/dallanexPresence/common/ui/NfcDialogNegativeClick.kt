/*
 * Wraps a negative-button lambda as a function object whose invoke simply runs it.
 */
package com.dallanex.dallanexPresence.common.ui

internal class NfcDialogNegativeClick(
    private val onNegativeClick: () -> Unit
) : () -> Unit {
    override fun invoke() = invokeNegativeClick()

    fun invokeNegativeClick() = onNegativeClick.invoke()
}
