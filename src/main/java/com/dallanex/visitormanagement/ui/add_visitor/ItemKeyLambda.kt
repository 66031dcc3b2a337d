/*
 * Turns a two-argument key function into a per-index one by looking up the item at that index and
 * passing both on.
 */
package com.dallanex.visitormanagement.ui.add_visitor

internal class ItemKeyLambda(
    private val keyLambdaGetter: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        keyLambdaGetter.invoke(
            index,
            items[index]
        )
}
