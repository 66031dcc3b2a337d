/*
 * Supplies a shared function object whose invocation does nothing.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
