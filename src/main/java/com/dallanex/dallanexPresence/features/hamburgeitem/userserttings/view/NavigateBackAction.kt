/*
 * Wraps a navigation callback so that invoking it requests the "Back" route.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

internal class NavigateBackAction(
    private val navigateTo: Function1<String, Unit>
) : Function0<Unit> {
    override fun invoke() {
        navigateTo("Back")
    }
}
