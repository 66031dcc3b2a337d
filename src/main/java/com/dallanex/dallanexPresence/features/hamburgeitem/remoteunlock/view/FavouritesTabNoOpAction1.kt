/*
 * Stands as a no-argument callback whose invocation does nothing.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

internal class FavouritesTabNoOpAction1 : Function0<Unit> {
    override fun invoke() {
    }
}
