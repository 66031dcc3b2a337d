/*
 * An empty click handler, held as one object and reused everywhere.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

internal object EmptyClickActionTwo : () -> Unit {
    override fun invoke() {}
}
