package com.dallanex.dallanexPresence.features.updatenumber.view.byText

/** No-op callback used where no action is needed. */
internal object NoOpAction : () -> Unit {
    /**
     * One shared instance, so every use passes an equal callback.
     */
    override fun invoke() = Unit
}
