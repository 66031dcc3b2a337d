/*
 * A singleton no-argument callback whose empty invoke leaves all state untouched.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal object NoOpAction23 : () -> Unit {
    override fun invoke() {}
}
