/*
 * Composable row body for the zone list. It takes the zone at the given index and draws it with
 * zoneListItem, passing the tab index, the view model and a done listener.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

internal class ZoneListItemContent(
    private val items: List<KSZoneInfo>,
    private val tabIndex: Int,
    private val viewModel: GlimpseViewModel,
    private val onZoneDone: (Int, Boolean) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val info = items[index]
        // Keyed on onZoneDone, this keeps one GlimpseZoneDoneListener across recompositions and
        // builds a new one only when a different callback is passed.
        val onDone = remember(onZoneDone) {
            GlimpseZoneDoneListener(onZoneDone)
        }
        zoneListItem(info, tabIndex, viewModel, onDone)
    }
}
