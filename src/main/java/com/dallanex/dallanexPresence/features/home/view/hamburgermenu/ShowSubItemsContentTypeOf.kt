package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ShowSubItemsContentTypeOf(
    private val contentType: Function1<NavigationSubItem, Any?>,
    private val items: List<NavigationSubItem>,
) : Lambda<Any?>(1), Function1<@ParameterName(name = "index") Int, Any?> {
    /**
     * Items that return equal content types can reuse each other's compositions.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
