/*
 * Shared no-op callback for spots that require an action.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

private object DigitalKeysComposeUiEmptyAction : () -> Unit {
    override operator fun invoke() {
    }
}
