/*
 * Turns an index into the key of that item.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

class ParkingSubItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
