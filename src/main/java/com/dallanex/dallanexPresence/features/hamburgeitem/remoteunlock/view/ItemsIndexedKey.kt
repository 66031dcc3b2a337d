/*
 * Turns a key function that takes an index and an item into one that takes only the index, by
 * fetching the item from the list first.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(
            p1,
            items[p1]
        )
    }
}
