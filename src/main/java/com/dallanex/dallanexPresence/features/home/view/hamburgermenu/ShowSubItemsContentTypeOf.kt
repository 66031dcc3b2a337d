/*
 * Maps a list index to a content type by applying contentType to the item at that index.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu


class ShowSubItemsContentTypeOf(
    private val contentType: Function1<NavigationSubItem, Any?>,
    private val items: List<NavigationSubItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
