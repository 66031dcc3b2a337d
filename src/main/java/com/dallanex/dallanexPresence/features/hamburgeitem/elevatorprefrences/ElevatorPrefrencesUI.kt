/*
 * Builds the elevator preferences screen in Compose: the view model's LiveData is observed as
 * state, and each change recomposes the screen with its default values in place until the first
 * emission. A bottom sheet scaffold holds two parts. The building or floor picker sits in the
 * sheet, and the preferences content sits in the body. The shared isFloorDropDown state links the
 * two, and the view model's bottomSheetVisible flag moves the sheet. Around the scaffold sit an
 * error toast, a timed success snackbar, a progress bar and two dialogs, each driven by a view
 * model flag. BuildingPickerBtn draws the tappable building field, and bottomSheetContent draws
 * the sheet's picker body.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.ElevatorBuildingPicker
import com.dallanex.dallanexPresence.common.ui.ElevatorFloorrPicker
import com.dallanex.dallanexPresence.common.ui.accessApprovedColor
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.highEmphasis87
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.visitormanagement.ui.common.commonview.VisitorSnackbar
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coroutines are launched straight from the composable body to move the sheet, which is why the
 * lint check is suppressed.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SetElevatorPrefrencesUI(
    elevatorPreferencesModel: ElevatorPrefrencesViewModel,
    changeAppBarColor: MutableState<Boolean>
) {
    // Loading starts as false and drives two things: the progress bar and the app bar color flag
    // written below.
    val loading = elevatorPreferencesModel.loading.observeAsState(false)
    // Each observer gets an empty list or a default-constructed object as its initial value, so
    // the first composition has values before the view model posts anything.
    val buildingList = elevatorPreferencesModel.buildingListLiveData.observeAsState(
        arrayListOf()
    )
    val floorList = elevatorPreferencesModel.floorListLiveData.observeAsState(arrayListOf())
    val floorInfo = elevatorPreferencesModel.floorLiveData.observeAsState(KSElevatorFloor())
    val buildingInfo = elevatorPreferencesModel.buildingLiveData.observeAsState(
        KSElevatorBuilding()
    )

    // The first item of the pair is the dialog message and the second is the show flag. The
    // default ("", false) keeps the dialog hidden until the view model posts a pair whose second
    // item is true.
    val showDeactivated by elevatorPreferencesModel.showDeactivatedPopup.observeAsState(
        Pair(
            "", false
        )
    )
    // The flag read from this LiveData opens the no-network dialog, and that dialog's OK button
    // posts false back to the same LiveData.
    val networkUnavailable = elevatorPreferencesModel.noInternetLiveData
    val networkUnavailableFlag by networkUnavailable.observeAsState(false)
    // The system UI controller is handed to the body content and is not used directly here.
    val controller = rememberSystemUiController()
    // Chooses whether the sheet shows the floor picker or the building picker. The content gets
    // the state so it can switch modes.
    val isFloorDropDown = remember { mutableStateOf(false) }
    // The scaffold and the expand and collapse launches below share this one state object, so they
    // act on the same sheet.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    // This scope belongs to the composition, so any sheet move still running is cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ConvergedTheme {
        val context = LocalContext.current
        // The sheet has no peek height and gestures are off, so it opens and closes only through
        // bottomSheetVisible.
        BottomSheetScaffold(
            sheetContent = {
                BottomSheetScaffoldContent(
                    elevatorPreferencesModel,
                    isFloorDropDown,
                    buildingInfo,
                    floorInfo,
                    buildingList,
                    floorList
                )()
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetGesturesEnabled = false,
            sheetBackgroundColor = Color.Transparent,
            sheetPeekHeight = 0.dp,
            content = {
                ElevatorPrefrencesContent(
                    elevatorPreferencesModel,
                    controller,
                    changeAppBarColor,
                    isFloorDropDown,
                    loading,
                    floorInfo
                )(it)
            }
        )
        // This branch runs on every composition of the themed block, not only when the flag
        // changes. Each pass therefore launches one of the two sheet calls to match the current
        // value of bottomSheetVisible.
        if (elevatorPreferencesModel.bottomSheetVisible.value) {
            coroutineScope.launch {
                expandBottomSheet(bottomSheetScaffoldState)
            }
        } else {
            coroutineScope.launch {
                collapseBottomSheet(bottomSheetScaffoldState)
            }
        }
        // The first item of errorState is the show flag and the second is the message. A toast is
        // made each time this block composes while the flag is true, and the same message is also
        // used as the snackbar text below.
        if (elevatorPreferencesModel.errorState.value.first) {
            Toast.makeText(
                context,
                elevatorPreferencesModel.errorState.value.second,
                Toast.LENGTH_LONG
            ).show()
        }
    }
    // The snackbar column is placed outside ConvergedTheme, after the scaffold, and fills the
    // width from the top start.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The snackbar shows only while _snackBarVisibility is true and hideSnack is false. For
        // example, visible true with hideSnack true draws nothing.
        if (elevatorPreferencesModel._snackBarVisibility.value) {
            if (!elevatorPreferencesModel.hideSnack.value)
                Snackbar(
                    elevation = 4.dp,
                    backgroundColor = accessApprovedColor,
                ) {
                    VisitorSnackbar(
                        HideSnackAction(elevatorPreferencesModel),
                        elevatorPreferencesModel.errorState.value.second,
                        false
                    )
                }
        }
    }
    // Hide the success snackbar again after two seconds
    val snackVisible = elevatorPreferencesModel._snackBarVisibility.value
    LaunchedEffect(snackVisible) {
        // One timer runs per showing and is cancelled when visibility changes. Clearing both
        // flags leaves the same state as tapping the snackbar's action.
        if (snackVisible) {
            delay(2000)
            HideSnackAction(elevatorPreferencesModel)()
        }
    }
    // This runs on each composition, so the app bar flag always mirrors loading: true while
    // loading and false once it ends.
    changeAppBarColor.value = loading.value
    // The progress bar is driven by the same loading value, with the current context read here
    // rather than the one captured inside the theme.
    AppUtils.progressBar(
        context = (LocalContext.current),
        loading = loading.value
    )
    // The dialog stays on screen while the second item of the pair is true. Both buttons post ("",
    // false), and postValue delivers that on the main thread, so the dialog closes on the next
    // recomposition.
    if (showDeactivated.second) {
        DialogBox(
            title = stringResource(id = R.string.dallanex_presence),
            message = (showDeactivated.first),
            positiveButtonText = stringResource(id = R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                elevatorPreferencesModel.showDeactivatedPopup.postValue(Pair("", false))
            },
            onNegativeClick = {
                elevatorPreferencesModel.showDeactivatedPopup.postValue(Pair("", false))
            },
            onDismiss = NoOpAction6)
    }
    // Only the positive button clears noInternetLiveData. The flag stays true until OK is tapped,
    // and the dialog stays with it.
    if (networkUnavailableFlag) {
        DialogBox(
            title = stringResource(id = R.string.dallanex_presence),
            message = (stringResource(id = R.string.network_not_available_elevatorPreference)),
            positiveButtonText = stringResource(id = R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                elevatorPreferencesModel.noInternetLiveData.postValue(false)
            },
            onNegativeClick = NoOpAction8,
            onDismiss = NoOpAction9
        )
    }
}

/**
 * Shows the picker label above a one-line tappable field. Both the text and the arrow call onDone
 * with "Building", so the argument never carries the selection.
 */
@Composable
fun BuildingPickerBtn(
    modifier: Modifier,
    buildingText: String,
    pickerText: String,
    onDone: (String) -> Unit
) {
    // The text click gets this scope through BuildingSelectedLauncher, while the arrow click uses
    // BuildingSelectedCallback without it.
    val scope = rememberCoroutineScope()
    // ClickableText takes an AnnotatedString rather than text parameters, so the size, weight and
    // color are set through this span to match the label above.
    val spanStyle = SpanStyle(
        color = highEmphasis87,
        fontSize = getScaledSp(15),
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(Font(R.font.avenir_medium))
    )
    Box(
        modifier = modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                pickerText,
                modifier = Modifier.padding(bottom = 10.dp),
                color = highEmphasis87,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Medium,
                fontFamily = avenairFontFamily
            )
            Card(
                shape = RoundedCornerShape(3.dp),
                elevation = 0.dp
            ) {
                // The field is a fixed 50dp high, filled light grey and outlined with a 1dp
                // border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(lightGrey)
                        .height(50.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(5.dp))
                ) {
                    // An empty building name stands for all buildings
                    val displayText = if (buildingText == "") {
                        stringResource(R.string.all_building)
                    } else buildingText
                    // The text is the only weighted child, so it gets all the width left after the
                    // arrow. Long names are cut to one line with an ellipsis.
                    ClickableText(
                        text = AnnotatedString(displayText, spanStyle),
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(0.8f)
                            .align(Alignment.CenterVertically),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        onClick = BuildingSelectedLauncher(scope, onDone)
                    )
                    // The arrow is a second tap target that ends in the same onDone call as the
                    // text.
                    Icon(
                        painter = painterResource(R.drawable.drop_down_arrow),
                        contentDescription = "ElevatorIcon",
                        modifier = Modifier
                            .padding(10.dp)
                            .clickable(onClick = BuildingSelectedCallback(onDone))
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

/**
 * Sheet body for choosing a building or a floor, switched by isFloorDropDown. Choosing an item in
 * either picker posts it to the view model's building or floor; Done forwards the mode and the
 * current values to onDone.
 */
@Composable
fun bottomSheetContent(
    buildingInfo: KSElevatorBuilding,
    elevatorFloor: KSElevatorFloor,
    viewModel: ElevatorPrefrencesViewModel,
    buildingList: List<KSElevatorBuilding>,
    floorList: List<KSElevatorFloor>,
    isFloorDropDown: Boolean,
    onDone: (String, KSElevatorBuilding, KSElevatorFloor) -> Unit
) {
    // The box is a fixed 300dp high and transparent. With the scaffold's transparent sheet
    // background, only the card and its rounded top corners show.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // Only the top corners are rounded, because the sheet's bottom meets the screen edge.
        Card(
            shape = RoundedCornerShape(
                topEnd = 16.dp,
                topStart = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            backgroundColor = pureWhite,
            modifier = Modifier,
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The title follows the mode: the floor prompt when isFloorDropDown is true,
                    // otherwise the building prompt.
                    val successText = if (isFloorDropDown) {
                        stringResource(R.string.select_floor)
                    } else {
                        stringResource(R.string.select_building)
                    }
                    Text(
                        successText,
                        modifier = Modifier
                            .weight(1f)
                            .padding(4.dp),
                        color = highEmphasis,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )

                    // This 4dp gap separates the title from the Done text, and the two texts share
                    // the row width equally through their weights.
                    Spacer(modifier = Modifier.width(4.dp))

                    // The mode is passed as "Floor" or "Building", not as a Boolean.
                    Text(
                        stringResource(R.string.done),
                        modifier = Modifier
                            .background(Color.Transparent)
                            .clickable(
                                enabled = true,
                                onClick = BottomSheetDoneAction(isFloorDropDown, onDone, buildingInfo, elevatorFloor)
                            )
                            .weight(1f)
                            .padding(4.dp),
                        color = tileBlue,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        textAlign = TextAlign.End
                    )
                }
                Divider()
                // The pickers are shown one at a time. Each gets the current value and the
                // observed list, and sends changes through the view model rather than holding its
                // own selection.
                if (isFloorDropDown) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Picking a floor goes to FloorPickedAction, and the new value comes back
                        // as elevatorFloor on the next composition once the view model's floor
                        // changes.
                        ElevatorFloorrPicker(
                            value = elevatorFloor,
                            onValueChange = FloorPickedAction(viewModel),
                            list = floorList
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Picking a building goes to BuildingPickedAction, and buildingInfo
                        // returns updated in the same way. The floor list shown later comes from
                        // the view model's floor list, not from this picker.
                        ElevatorBuildingPicker(
                            value = buildingInfo,
                            onValueChange = BuildingPickedAction(viewModel),
                            list = buildingList
                        )
                    }
                }
            }
        }
    }
}
