/*
 * Click handler that asks the injected navigator to open the Advanced Settings route.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

internal class AdvancedSettingsClick(private val navigateTo: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        navigateTo("Advanced Settings")
    }
}
