package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

/**
 * Every item gets the same null content type; out-of-range indexes throw.
 */
private class ItemContentTypeLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        // Items carry no content type; the lookup only checks the index.
        this.items.get(i)
        return null
    }
}
