/*
 * Turns an index into that item's content type; an out-of-range index throws.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

class ParkingSubItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
