/*
 * Another no-op callback object for action parameters that should do nothing.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

private object TabLayoutEmptyAction3 : () -> Unit {
    override operator fun invoke() {
    }
}
