/*
 * Draws the home screen's bottom navigation bar from flags held in HomeActivityViewModel, reading
 * them on each recomposition so the bar appears, hides or restyles as those values change. The bar
 * always lays out three slots: Home is always a live tab, while the second and third become real
 * tabs only when their subscription or authorizer checks pass, and otherwise a disabled blank item
 * fills the slot. Click handlers pass the caller-owned previousDestinationState or
 * stopBioMatricState on to the navigation helpers they call.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.foundation.background
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.gesturesDisabled
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.setAlpha
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Holds no state of its own; both MutableState values belong to the caller and are only forwarded
 * to click handlers, so any change those handlers make is seen wherever the caller reads them.
 */
class HomeActivityBottomBar(
    private val viewModel: HomeActivityViewModel,
    private val previousDestinationState: MutableState<Int>,
    private val stopBioMatricState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {


        // All four flags must hold for anything to render: for example, once showBackButton
        // becomes true the whole bar disappears, whatever the subscriptions are, and returns only
        // when it is false again and the other three still hold.
        if (viewModel.nonBleFlow.value && !viewModel.hideBottomNavigation.value && !viewModel.showBackButton.value && viewModel.isAPAssignedState.value) {

            // disabledState drives both the bar's alpha and each item's gesturesDisabled, so one
            // flag dims the bar and blocks input together; changeBottomBarColor tints the bar at
            // 0.15 alpha and each item at 0.5.
            BottomNavigation(
                modifier = Modifier
                    .alpha(setAlpha(viewModel.disabledState.value))
                    .background(if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(alpha = 0.15f) else pureWhite),// Set background color for the BottomNavigation
                backgroundColor = pureWhite,
                contentColor = lightEmphasis,
                elevation = 8.dp
            ) {


                // Tab index 0; its selected look comes only from bottomNavSelectedState, so a
                // click shows it as selected only if the invoked action updates that value.
                BottomNavigationItem(
                    selected = viewModel.bottomNavSelectedState.value == 0,
                    onClick = { HomeNavigationAction(viewModel, previousDestinationState)() },
                    icon = { HomeTabIcon(viewModel) },
                    modifier = Modifier.gesturesDisabled(viewModel.disabledState.value)
                        .background(
                            if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(
                                alpha = 0.5f
                            ) else pureWhite
                        ),
                    label = { HomeTabLabel(viewModel) },
                    selectedContentColor = colorResource(
                        id = R.color.redHome
                    ),
                    unselectedContentColor = colorResource(id = R.color.darkgrey)
                )

                // Blank placeholder when there is no myDallanex subscription and authorizer is
                // anything other than 5; it is disabled and has no icon or label, but it still
                // takes a slot, so Glimpse stays in the third position.
                if (!viewModel.myDallanexSubcriptions.value && viewModel.authorizer.value != 5) {
                    BottomNavigationItem(selected = false,
                        onClick = {},
                        icon = {},
                        modifier = Modifier.gesturesDisabled(viewModel.disabledState.value)
                            .background(
                                if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(
                                    alpha = 0.5f
                                ) else pureWhite
                            ),
                        enabled = false,
                        label = {})
                } else {
                    // Shown when there is a myDallanex subscription or authorizer equals 5.
                    BottomNavigationItem(
                        selected = viewModel.bottomNavSelectedState.value == 1,
                        onClick = { openMyDallanex(viewModel, stopBioMatricState) },
                        icon = { MyDallanexTabIcon(viewModel) },
                        modifier = Modifier.gesturesDisabled(viewModel.disabledState.value)
                            .background(
                                if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(
                                    alpha = 0.5f
                                ) else pureWhite
                            ),
                        label = { MyDallanexTabLabel(viewModel) },
                        selectedContentColor = colorResource(
                            id = R.color.redHome
                        ),
                        unselectedContentColor = colorResource(id = R.color.darkgrey)
                    )
                }

                // Tab index 2 when glimpseSubcriptions is true; the else branch keeps the row at
                // three items so the other tabs don't shift.
                if (viewModel.glimpseSubcriptions.value) {
                    BottomNavigationItem(
                        selected = viewModel.bottomNavSelectedState.value == 2,
                        onClick = { openGlimpse(viewModel, previousDestinationState) },
                        icon = { GlimpseTabIcon(viewModel) },
                        modifier = Modifier.gesturesDisabled(viewModel.disabledState.value)
                            .background(
                                if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(
                                    alpha = 0.5f
                                ) else pureWhite
                            ),
                        label = { GlimpseText(viewModel) },
                        selectedContentColor = colorResource(
                            id = R.color.redHome
                        ),
                        unselectedContentColor = colorResource(id = R.color.darkgrey)
                    )

                } else {

                    // Disabled filler for the third slot; with enabled = false the noOp click
                    // handler never receives a tap.
                    BottomNavigationItem(selected = false,
                        onClick = { noOp() },
                        icon = {},
                        modifier = Modifier.gesturesDisabled(viewModel.disabledState.value)
                            .background(
                                if (viewModel.changeBottomBarColor.value) colorResource(id = R.color.black1).copy(
                                    alpha = 0.5f
                                ) else pureWhite
                            ),
                        enabled = false,
                        label = {})
                }


            }
        }
    }
}
