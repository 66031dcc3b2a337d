/*
 * Picks the icon for one reader by comparing the view model's unlocked reader id with this
 * reader's id converted to Int. If they differ, it shows the remote lock icon. If they match, it
 * shows the unlocked icon and registers the reader as recent. The chosen painter is then drawn
 * fitted, with small padding.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class ReaderUnlockIconContent(
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
) {
    // Shows the unlocked icon for the reader that was just unlocked and records it as recent.
    @Composable
    operator fun invoke() {
        val painterResource1 = if (viewModel.unlockedReaderId.value != reader.readerId?.toInt()) {
            painterResource(id = R.drawable.ic_icon_lock_remote)
        } else {
            // This call runs during composition, so it is made again on every recomposition while
            // the ids still match.
            viewModel.addRecentItems(reader.readerId!!.toInt())
            painterResource(id = R.drawable.ic_unlock_)
        }
        Image(
            painter = painterResource1,
            contentDescription = "null",
            modifier = Modifier.padding(vertical = 6.dp, horizontal = 4.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
