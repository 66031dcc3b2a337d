/*
 * Callback with no arguments that does nothing and returns Unit, like GlimpseComposeUiNoOpFirst.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

internal object GlimpseComposeUiNoOpSecond : () -> Unit {
    override fun invoke() = Unit
}
