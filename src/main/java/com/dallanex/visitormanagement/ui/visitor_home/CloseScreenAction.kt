package com.dallanex.visitormanagement.ui.visitor_home

import android.app.Activity
import android.content.Context

/**
 * Action used by top bar close icon to finish activity.
 *
 * @property context Host context containing activity.
 */
internal class CloseScreenAction(
    private val context: Context
) : () -> Unit {
    /**
     * Finishes the host activity.
     */
    override fun invoke() {
        (context as Activity).finish()
    }
}
