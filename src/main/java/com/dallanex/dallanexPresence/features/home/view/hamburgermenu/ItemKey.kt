/*
 * Turns a per-item key function into one keyed by list index.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

internal class ItemKey(
    val key: Function1<Any?, Any>,
    val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
