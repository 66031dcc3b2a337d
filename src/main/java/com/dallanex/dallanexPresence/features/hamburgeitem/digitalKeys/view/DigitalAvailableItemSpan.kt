/*
 * Turns a span function that takes the item into the (scope, index) form the grid calls. It reads
 * items[index] on every call, so an out-of-range index throws.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

typealias DigitalAvailableItemSpan = (LazyGridItemSpanScope, Int) -> GridItemSpan
fun digitalAvailableItemSpan(span:(LazyGridItemSpanScope, Int, Any?) -> GridItemSpan, items:List<Any?>): DigitalAvailableItemSpan {
    return { scope, index ->
        span(scope, index, items[index])
    }

}
