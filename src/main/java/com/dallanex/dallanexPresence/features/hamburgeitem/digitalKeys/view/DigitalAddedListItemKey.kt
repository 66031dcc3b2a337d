/*
 * Adapts a key function taking index and item into an index-only key lookup over a fixed list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

class DigitalAddedListItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
