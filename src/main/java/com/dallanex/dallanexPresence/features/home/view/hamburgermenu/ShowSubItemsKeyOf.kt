/*
 * Turns a list index into a non-null key by applying key to the item there.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu


class ShowSubItemsKeyOf(
    private val key: Function1<NavigationSubItem, Any>,
    private val items: List<NavigationSubItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
