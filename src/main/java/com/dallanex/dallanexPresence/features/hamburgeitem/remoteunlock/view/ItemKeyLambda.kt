/*
 * Turns a key function of index and item into one that takes only the index.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

internal class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        return this.key(i, this.items[i])
    }
}
