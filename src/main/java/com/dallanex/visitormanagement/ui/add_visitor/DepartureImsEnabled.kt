/*
 * Reports whether the departure field is enabled by delegating to imsEnable.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.utility.imsEnable

internal object DepartureImsEnabled: () -> Boolean {
    override fun invoke(): Boolean {
        return imsEnable()
    }
}
