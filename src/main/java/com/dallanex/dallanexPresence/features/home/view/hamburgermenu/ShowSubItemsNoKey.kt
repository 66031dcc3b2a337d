package com.dallanex.dallanexPresence.features.home.view.hamburgermenu


// Default content type: every item maps to null.
object ShowSubItemsNoKey : (Any?) -> Void? {
    /**
     * Every item gets the same null type, so any entry can reuse any other's slot.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
