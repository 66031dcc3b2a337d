/*
 * A private singleton zero-argument function whose invoke does nothing.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

private object EmptyDoorAction3 : Function0<Unit> {
    override fun invoke() {
    }
}
