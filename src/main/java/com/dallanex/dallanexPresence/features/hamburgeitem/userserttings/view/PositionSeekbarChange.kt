/*
 * Seekbar callback that stores the position in the view model's positionSeekbar, truncated toward
 * zero so 3.7 becomes 3. The offset argument is ignored.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.geometry.Offset
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class PositionSeekbarChange(
    private val viewModel: UserSettingsViewModel
) : (Float, Offset) -> Unit {
    override fun invoke(position: Float, offset: Offset) {
        viewModel.positionSeekbar.value = position.toInt()
    }
}
