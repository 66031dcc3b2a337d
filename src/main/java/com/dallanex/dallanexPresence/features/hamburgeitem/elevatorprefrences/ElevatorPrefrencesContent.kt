/*
 * Draws the elevator preferences form: a heading, a divider, building and floor picker buttons
 * tied to the view model, and a save button driven by the loading state. The caller supplies the
 * view model, a system UI controller and several Compose states, so this screen shares its flags
 * with whoever owns them. While the model reports the bottom sheet as visible, a dimmed overlay
 * covers the form and the system bars turn dark. Once the sheet is hidden and nothing is loading,
 * the bars and the app bar flag go back to white.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

/**
 * changeAppBarColor is the only state written here, while isFloorDropDown is only handed on to the
 * picker actions.
 */
internal class ElevatorPrefrencesContent(
    private val model: ElevatorPrefrencesViewModel,
    private val controller: SystemUiController,
    private val changeAppBarColor : MutableState<Boolean>,
    private val isFloorDropDown : MutableState<Boolean>,
    private val loading : State<Boolean>,
    private val floorInfo : State<KSElevatorFloor>) {
    /**
     * Reading model and State values during composition subscribes this function to them, so it
     * recomposes whenever any of them changes.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.select_your_default_floor),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = highEmphasis,
                    fontSize = getScaledSp(16),
                    fontFamily =
                    FontFamily(Font(R.font.avenir_heavy)),
                )

                Spacer(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(lightGrey)
                )
                // Shows model.buildingNumber, and its click action is built from the drop-down
                // flag and model by DismissFloorDropDown.
                BuildingPickerBtn(
                    Modifier
                        .padding(
                            top = 16.dp
                        ),
                    model.buildingNumber.value,
                    stringResource(id = R.string.select_building),
                    DismissFloorDropDown(isFloorDropDown, model)
                )
                // Same button for the floor, differing only in value, label and the
                // ShowFloorDropDown action.
                BuildingPickerBtn(
                    Modifier
                        .padding(
                            top = 16.dp
                        ),
                    model.floorNumber.value,
                    stringResource(id = R.string.preferred_destination_floor),
                    ShowFloorDropDown(isFloorDropDown, model)
                )
                // floorInfo is passed as the State object rather than its value, so a later read
                // yields the value current at that time, not at composition.
                SubmitButton(
                    R.string.save_caps,
                    loading.value,
                    true,
                    Modifier
                        .padding(start = 16.dp, top = 18.dp, end = 16.dp)
                        .heightIn(min = 48.dp),
                    onClick = SaveElevatorPreferences(model, floorInfo)
                )
            }

            if (model.bottomSheetVisible.value) {
                // Drawn after the Column inside the same Box, so it sits on top of the form, and
                // the empty clickable consumes taps so the form beneath cannot be used while the
                // sheet is open.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .shadow(2.dp)
                        .clickable {}
                        .background(colorResource(id = R.color.black1).copy(alpha = 0.5f))
                )
                // Runs on every composition that sees the sheet visible, tinting the system bars
                // to match the half-transparent overlay.
                controller.setSystemBarsColor(color = colorResource(id = R.color.black1)
                    .copy(alpha = .5f))
                changeAppBarColor.value = true
            } else {
                // While loading, neither the flag nor the bar colour is reset, so the dark tint
                // stays until loading ends and this recomposes.
                if (!loading.value) {
                    changeAppBarColor.value = false
                    controller.setSystemBarsColor(color = colorResource(id = R.color.white))
                }
            }
        }
    }
}
