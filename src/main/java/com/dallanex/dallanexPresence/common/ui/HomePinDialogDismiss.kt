package com.dallanex.dallanexPresence.common.ui

/** Ignores the given value and runs the negative-click action. */
internal class HomePinDialogDismiss(private val onNegativeClick: () -> Unit) : Function1<Int, Unit> {
    /**
     * The Int argument is ignored; every call runs onNegativeClick.
     */
    override fun invoke(n: Int) {
        onNegativeClick()
    }
}
