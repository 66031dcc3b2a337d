package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

class ItemsIndexedContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // No content type is set; the item is still looked up.
    override fun invoke(p1: Int): Any? {
        // An index outside items throws here, even though the result is discarded.
        items[p1]

        return null
    }
}
