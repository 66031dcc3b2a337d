/*
 * Wraps an (index, done) callback and passes both values to it unchanged.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

internal class GlimpseZoneDoneListener(
    private val onZoneDone: (Int, Boolean) -> Unit
) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, done: Boolean) {
        onZoneDone(index, done)
    }
}
