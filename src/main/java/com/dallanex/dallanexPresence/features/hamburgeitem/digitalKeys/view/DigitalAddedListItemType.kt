package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

// Every item shares the default (null) content type.
class DigitalAddedListItemType(
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The lookup still checks bounds, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
