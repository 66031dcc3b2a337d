package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Default content type: every item maps to null.
object ShowSubItemsNoKey : Lambda<Void?>(1), Function1<@ParameterName(name = "item") Any?, Void?> {
    /**
     * Every item gets the same null type, so any entry can reuse any other's slot.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
