package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel

/**
 * Favorite handler used by GlimpseComposeUi: builds a [KSZoneSettingsModel]
 * for the tapped zone and asks the view model to store its favorite state.
 */
public class ZoneFavoriteToggle(private val viewModel: GlimpseViewModel) : Function2<Int, Boolean, Unit> {

  /**
   * A new settings model is built on every tap, carrying only the favorite flag and zone id.
   */
  override fun invoke(zone: Int, fav: Boolean) {
    KSZoneSettingsModel().apply {
          isFavorite = fav
          zoneId = zone
        }
        .let { viewModel.markZoneAsFavorite(it) }
  }
}
