package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ShowSubItemsKeyOf(
    private val key: Function1<NavigationSubItem, Any>,
    private val items: List<NavigationSubItem>,
) : Lambda<Any>(1), Function1<@ParameterName(name = "index") Int, Any> {
    /**
     * Keys must be unique within items, since a lazy list fails on duplicate keys.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
