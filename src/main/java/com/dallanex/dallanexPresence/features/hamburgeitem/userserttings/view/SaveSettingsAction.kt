/*
 * Save handler that first flags the app bar for a colour change. It then persists the slider
 * position and the vibrate and sound preferences through the view model.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class SaveSettingsAction(
    private val changeAppBarColor: MutableState<Boolean>,
    private val viewModel: UserSettingsViewModel,
    private val vibrate: State<Boolean>,
    private val sound: State<Boolean>,
    private val navigateTo: Function1<String, Unit>
) : Function0<Unit> {
    override fun invoke() {
        changeAppBarColor.value = true
        viewModel.saveUserPreferences(
            (viewModel.positionSeekbar.value as Number).toInt(),
            vibrate.value,
            sound.value,
            NavigateBackAction(navigateTo)
        )
    }
}
