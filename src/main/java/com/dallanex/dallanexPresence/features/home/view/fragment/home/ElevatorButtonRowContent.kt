/*
 * Draws one elevator control row inside a full-width ConstraintLayout. An up icon, a thin divider
 * and a down icon are stacked as a vertical chain, and a rule, a floor label and a button holding
 * a progress spinner are then placed against that stack. Each item's position comes from a
 * constraint object built from the references of its neighbours. The label is worked out on every
 * composition from the view model's flag and the floor supplied when the row is built.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

/**
 * The floor is a read-only value fixed at construction, so showing a different floor takes a new
 * instance. The flag, by contrast, is read from the view model each time the row is composed.
 */
internal class ElevatorButtonRowContent(
    private val homeViewModel: HomeViewModel,
    val floorLiveData: KSElevatorFloor?,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // These six references are shared between the constraint objects below, so each one
            // ties its item to the others through these same handles.
            val (increaseIcon, decreaseIcon, chainMiddle, selectFloorText, elevatorButton, bottomSpacer) = createRefs()
            // Up icon, divider and down icon stacked as one vertical chain
            constrain(createVerticalChain(increaseIcon, chainMiddle, decreaseIcon)) {
                // With the chain's ends linked to the parent's top and bottom, the three stacked
                // items are spread over the row's full height.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }

            Image(painter = painterResource(id = R.drawable.ic_up_red),modifier = Modifier.constrainAs(increaseIcon, SeparatorConstraints(chainMiddle)),contentDescription = "IncreaseIcon")
            Spacer(modifier = Modifier
                .size(width = 18.dp, height = 1.dp)
                .background(borderColor)
                .constrainAs(chainMiddle, IconsConstraints(increaseIcon, decreaseIcon)))

            Image(painter = painterResource(id = R.drawable.ic_down_icon),contentDescription = "DecreaseIcon",modifier = Modifier.constrainAs(decreaseIcon, SeparatorBelowConstraints(chainMiddle)))

            // Vertical rule between the divider and the label, centred on the row.
            Spacer(modifier = Modifier
                .size(width = 1.dp, height = 40.dp)
                .background(borderColor)
                .constrainAs(bottomSpacer, FloorTextConstraints(chainMiddle, selectFloorText)))

            // The flag takes priority over the floor. When it is true, the label reads "Select
            // Floor". When it is false and the floor's buttonLabel is "5", it reads "5". A null
            // floor or a null label also falls back to "Select Floor".
            Text(
                text = if (homeViewModel.showSelectFloor.value) "Select Floor" else floorLiveData?.buttonLabel
                    ?: "Select Floor",

                modifier = Modifier.constrainAs(selectFloorText, IncreaseIconConstraints(increaseIcon, bottomSpacer, decreaseIcon)),
                color = highEmphasis,
                fontSize = getScaledSp(16)
            )

            // Spans from the up icon's top to the down icon's bottom, so it stays centred on the
            // icon stack, at the parent end.
            IconButton(onClick = { },
                modifier = Modifier.constrainAs(elevatorButton, DecreaseIconConstraints(increaseIcon, decreaseIcon))) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = Color.Gray,
                    strokeWidth = 2.dp
                )
            }

        }
    }
}
