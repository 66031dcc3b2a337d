/*
 * Sends a favourite update for one reader when invoked. It first sets isFavDelegate to whether
 * readerListFav already holds that reader, then sends a KSRemoteSettingsModel with that flag and
 * the readerId, along with the context, through markRemoteReaderFav.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class DoorTabComposeUIKtShowDoorNestedFavLambda internal constructor(
    private val readerListFav: List<KSReader>,
    private val reader: KSReader,
    private val viewModel: RemoteUnlockViewModel,
    private val context: Context,
    private val isFavDelegate: MutableState<Boolean>,
) : Function0<Unit> {

    override operator fun invoke() {
        isFavDelegate.value =
            readerListFav.filter {
                // Ids are compared through toString(), so ids with equal text match; an empty
                // readerListFav yields false.
                it.readerId.toString() == reader.readerId.toString()
            }.isNotEmpty()
        val request = KSRemoteSettingsModel().apply {
            this.isFavorite = isFavDelegate.value
            this.readerId = reader.readerId
        }
        viewModel.markRemoteReaderFav(request, context)
    }

}
