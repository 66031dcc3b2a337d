/*
 * Composable content for the user settings screen that wraps the settings children in a constraint
 * layout. It passes the view model, the navigation callback and the sound, vibrate and morning
 * notification states down to those children.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class UserSettingsContent(
    private val modifier: Modifier,
    private val viewModel: UserSettingsViewModel,
    private val navigateTo: Function1<String, Unit>,
    private val sound: State<Boolean>,
    private val vibrate: State<Boolean>,
    private val morningNotification: State<Boolean>
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The content receives the layout's scope, so the children's constraints feed this
        // layout's measure policy.
        ConstraintLayout(modifier) {
            // The children object is created and invoked in one step each time this layout's
            // content is composed.
            UserSettingsConstraintContent(
                this,
                viewModel,
                navigateTo,
                sound,
                vibrate,
                morningNotification
            )()
        }
    }
}
