/*
 * Reports every list index as having a null type; get still throws for out-of-range indexes.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

internal class ItemTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
