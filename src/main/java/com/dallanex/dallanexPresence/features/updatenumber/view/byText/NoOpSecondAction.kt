/*
 * Stateless singleton callback that ignores its invocation and returns Unit.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

/** No-op callback. */
internal object NoOpSecondAction : () -> Unit {
    override fun invoke() = Unit
}
