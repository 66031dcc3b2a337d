/*
 * Wraps a span function that also takes the item itself into the two-argument span lambda a lazy
 * grid expects, looking the item up in a captured list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class DigitalAddedListItemSpan(
    private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside the list's bounds throws IndexOutOfBoundsException.
        return span.invoke(scope, index, items[index])
    }
}
