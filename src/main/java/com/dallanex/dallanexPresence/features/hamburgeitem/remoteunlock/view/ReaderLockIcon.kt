/*
 * Composable content that draws a reader's lock image, switching to the unlocked image only when
 * the view model's unlocked reader id equals this reader's id.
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

internal class ReaderLockIcon
constructor(
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A null unlocked id throws here instead of falling back to the lock image.
        val unlockedValue = viewModel.unlockedReaderId.value!!
        val readerId = reader.readerId
        val painter = when {
            // Ids compare as Ints: unlocked 7 and reader 7 pick the unlocked image, and a null
            // reader id always keeps the lock.
            readerId == null || unlockedValue.toInt() != readerId.toInt() -> {
                painterResource(id = R.drawable.ic_icon_lock_remote)
            }

            else -> {
                painterResource(id = R.drawable.ic_unlock_)
            }
        }
        Image(
            painter,
            "null",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
