/*
 * Callback that does nothing when invoked, for any () -> Unit slot.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
