/*
 * Builds a zone settings request from a zone id and favorite flag, then passes it to the view
 * model with the current search text and selected building id.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo

internal class MarkZoneFavoriteAction(
    private val viewModel: GlimpseViewModel,
    private val searchText: MutableState<String>,
    private val buildingListItem: MutableState<KSZoneBuildingInfo>,
) : (Int, Boolean) -> Unit {
    override fun invoke(zoneId: Int, favorite: Boolean) {
        val model = KSZoneSettingsModel()
        model.isFavorite = favorite
        model.zoneId = zoneId
        // A selected building with a null id is sent as building 0.
        viewModel.markZoneAsFavorite(
            model,
            searchText.value,
            buildingListItem.value.buildingId ?: 0,
        )
    }
}
