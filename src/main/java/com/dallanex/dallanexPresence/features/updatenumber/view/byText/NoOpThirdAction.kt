/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

/** No-op callback. */
internal object NoOpThirdAction : () -> Unit {
    override fun invoke() = Unit
}
