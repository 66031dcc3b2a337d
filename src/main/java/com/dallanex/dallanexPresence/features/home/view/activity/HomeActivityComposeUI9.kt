package com.dallanex.dallanexPresence.features.home.view.activity

/**
 * Callback that does nothing.
 */
object HomeActivityComposeUI9 : () -> Unit {
    /**
     * As an object, one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
