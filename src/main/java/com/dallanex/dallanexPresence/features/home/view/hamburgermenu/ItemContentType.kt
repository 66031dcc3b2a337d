/*
 * Adapts a per-item content-type function to an index lookup; out-of-range indexes throw.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

internal class ItemContentType(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
