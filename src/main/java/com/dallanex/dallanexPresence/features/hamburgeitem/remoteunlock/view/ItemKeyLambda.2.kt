package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

internal class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The key receives both the index and its item; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
