/*
 * Fills a lazy list scope with one row per zone. Each row's content type comes from
 * ZoneListContentTypeLambda, and ZoneListItemContent draws the row with the tab index, the view
 * model and the done callback.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.lazy.LazyListScope
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

internal class GlimpseZoneListsContent(
    private val zones: ArrayList<KSZoneInfo>,
    private val tabIndex: Int,
    private val viewModel: GlimpseViewModel,
    private val onZoneDone: (Int, Boolean) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val list=zones
        val i=tabIndex
        val model = viewModel
        val function = onZoneDone
        // The row count is read from zones each time this runs, so an empty list emits no rows.
        // With key null, Compose keys rows by their position, so the three rows of a three-zone
        // list are keyed 0, 1 and 2.
        lazyListScope.items(
            list.size,
            key= null,
            contentType = ZoneListContentTypeLambda(list),
            itemContent = ZoneListItemContent(list, i, model, function)
        )
    }
}
