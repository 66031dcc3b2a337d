/*
 * Supplies a lazy-list content type per index, yielding null whether or not the item is null.
 */
package com.dallanex.visitormanagement.ui.add_visitor

internal class ItemContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
