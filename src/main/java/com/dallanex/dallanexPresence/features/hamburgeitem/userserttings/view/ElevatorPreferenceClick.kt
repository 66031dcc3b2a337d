/*
 * Click handler that navigates to the Elevator Floor Preferences route and then writes an info log
 * entry tagged ElevatorPreferenceClick.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.logger.utility.DallanexLogger

internal class ElevatorPreferenceClick(private val navigateTo: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        navigateTo("Elevator Floor Preferences")
        DallanexLogger.i("ElevatorPreferenceClick","Yes")
    }
}
