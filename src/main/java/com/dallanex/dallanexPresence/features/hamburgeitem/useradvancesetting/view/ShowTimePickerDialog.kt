/*
 * Adapts a TimePickerDialog into a no-argument function, and each invocation calls show() on it.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import android.app.TimePickerDialog

internal class ShowTimePickerDialog(private val dialog: TimePickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
