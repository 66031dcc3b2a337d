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
        // A new model is built on every call, carrying only this reader's id and a favourite flag
        // that is always true.
        val kSRemoteSettingsModel: KSRemoteSettingsModel = KSRemoteSettingsModel().apply {
            setFavorite(true)
            setReaderId(reader.getReaderId())
        }
        viewModel.markRemoteReaderFav(kSRemoteSettingsModel, context)
    }
}
