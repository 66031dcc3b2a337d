/*
 * Chooses and draws a reader's lock-state icon. The icon is unlocked only when the view model's
 * unlockedReaderId matches this reader's id parsed as an integer. Otherwise the remote-lock
 * drawable is shown, with fixed padding and Fit scaling.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class ReaderLockStateIcon(
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader
) {
    @Composable
    operator fun invoke() {
        // For example, readerId "42" against an unlocked id of 42 picks the unlocked icon. A null
        // or non-numeric readerId parses to null and matches only a null unlocked id.
        val painter: Painter = if (viewModel.unlockedReaderId.value == reader.readerId?.toIntOrNull()
        ) painterResource(
            id = R.drawable.ic_unlock_
        ) else painterResource(
            id = R.drawable.ic_icon_lock_remote
        )
        Image(
            painter = painter, contentDescription = "null", modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 6.dp),
            contentScale = ContentScale.Fit
        )
    }
}
