/*
 * Callback with no arguments that does nothing and returns Unit.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

internal object GlimpseComposeUiNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
