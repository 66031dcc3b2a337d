/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

typealias  DigitalAvailableItemKey = (Int) -> Any
fun digitalAvailableItemKey(key : (Int, Any?) -> Any, items : List<Any?>) : DigitalAvailableItemKey = {index ->
    key(index, items[index])
}
