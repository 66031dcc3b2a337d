/*
 * Builds a remote-settings request for one reader when invoked as a no-argument callback. The
 * request is sent, with the context, to the view model's markRemoteReaderFav.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class MarkFavouriteAction(
    private val reader: KSReader,
    private val viewModel: RemoteUnlockViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Like FavoriteToggleAction, the flag carries the reader's favourite state before the request.
        val kSRemoteSettingsModel: KSRemoteSettingsModel = KSRemoteSettingsModel().apply {
            // any stops at the first entry with an equal readerId, so listed readers give true and
            // an empty list gives false.
            isFavorite = viewModel.readerFavList.any { it.readerId == reader.readerId }
            readerId = reader.readerId
        }
        viewModel.markRemoteReaderFav(kSRemoteSettingsModel, context)
    }
}
