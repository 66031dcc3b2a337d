/*
 * Runs when a reader's favourite control is used: it sets the shared favourite flag from whether
 * the reader already appears in the favourites list, then sends that flag with the reader's id to
 * the view model.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class FavoriteToggleAction
constructor(
    private val favReaderList: SnapshotStateList<KSReader>,
    private val reader: KSReader,
    private val viewModel: RemoteUnlockViewModel,
    private val context: Context,
    private val isFavState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        // Ids match by string form, so two null ids both become "null" and count as a match.
        isFavState.value = favReaderList.any {
            it.readerId.toString() == reader.readerId.toString()
        }
        val ksRemoteSettingsModel = KSRemoteSettingsModel()
        ksRemoteSettingsModel.apply {
            isFavorite = isFavState.value
            readerId = reader.readerId
        }
        viewModel.markRemoteReaderFav(ksRemoteSettingsModel, context)
    }
}
