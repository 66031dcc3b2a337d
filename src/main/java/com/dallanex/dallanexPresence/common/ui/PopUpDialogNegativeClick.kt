/*
 * Click handler for the negative dialog button: calls onDismiss first, then onNegativeClick.
 */
package com.dallanex.dallanexPresence.common.ui

class PopUpDialogNegativeClick(val onDismiss: ()-> Unit, val onNegativeClick:  ()-> Unit):() -> Unit {


            override  fun invoke() {
            onDismiss()
            onNegativeClick()
        }
}
