/*
 * Click handler for the positive button: calls onDismiss, then onPositiveClick.
 */
package com.dallanex.dallanexPresence.common.ui

class PopUpDialogPositiveClick(val onDismiss: ()-> Unit, val onPositiveClick:  ()-> Unit):() -> Unit {

        override  fun invoke() {
            onDismiss()
            onPositiveClick()
        }
}
