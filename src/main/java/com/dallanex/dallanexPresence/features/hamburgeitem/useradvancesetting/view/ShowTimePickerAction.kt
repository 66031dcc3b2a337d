/*
 * Click handler that calls show on the same TimePickerDialog instance each time it is invoked.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import android.app.TimePickerDialog

internal class ShowTimePickerAction(
    private val timePickerDialog: TimePickerDialog
) : () -> Unit {
    override fun invoke() {
        timePickerDialog.show()
    }
}
