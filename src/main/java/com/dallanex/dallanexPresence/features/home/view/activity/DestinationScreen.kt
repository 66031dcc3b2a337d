/*
 * Draws a full-screen black tutorial overlay that walks the user through three steps of using a
 * touchless elevator reader, with wording that depends on whether the given reader is a
 * destination-dispatch hallway reader. Each composition shows the back button, hides the app bar
 * and bottom navigation, and turns the system bars black through the passed view model and
 * controller. A coroutine records in preferences which kind of reader has been seen, and once both
 * kinds are recorded it stores isFirstTimeInRange as false. A tap anywhere on the background
 * dismisses the overlay by clearing both the caller's isFirstTimeInRangeNeed state and the home
 * view model's flag.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.AnnotatedStringCustom
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import kotlinx.coroutines.launch

/**
 * isFirstTimeInRangeNeed is only written here, set to false on a background tap; readerModel may
 * be null, and then both the stored counter and the texts take the regular-reader path.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun DestinationScreen(
    isFirstTimeInRangeNeed: MutableState<Boolean>,
    context: Context,
    readerModel: KSBLEElevatorReader?,
    homeViewModel: HomeViewModel,
    homeActivityViewModel: HomeActivityViewModel,
    systemUiController: SystemUiController,
) {

    // These assignments sit directly in the composable body, so they are repeated on every
    // recomposition, not only the first.
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.isAppBarVisible.value = false
    homeActivityViewModel.hideBottomNavigation.value = true
    systemUiController.setSystemBarsColor(color = Color.Black)
    val coroutineScope = rememberCoroutineScope()
    // The coroutine is launched during composition, so each recomposition starts another run;
    // repeated runs agree because every branch stores the constant 1 and the last step only ever
    // stores false.
    coroutineScope.launch {
        // A null reader is counted as a regular (non destination-dispatch) reader, the same as
        // the text fallback below.
        if (readerModel != null && readerModel.isDestinationDispatchHallwayReader()) {
            // Perform type CI specific logic here
            if(readerModel.isTypeCIHallwayReader || readerModel.isTypeCIElevatorCarReader()){
                // A CI-type reader marks both counters at once, so a single visit satisfies the
                // check below: ddCount=1 and nonDdCount=1 lead straight to
                // isFirstTimeInRange=false.
                setValue(
                    context,
                    intPreferencesKey("ddCount"),
                    1
                )
                setValue(
                    context,
                    intPreferencesKey("nonDdCount"),
                    1
                )
            }else{
                // A destination-dispatch reader that is not CI-type marks only ddCount, leaving
                // nonDdCount to be set by a later regular reader.
                setValue(
                    context,
                    intPreferencesKey("ddCount"),
                    1
                )
            }
        } else {
            setValue(
                context,
                intPreferencesKey("nonDdCount"),
                1
            )
        }
        // Example: a plain destination-dispatch reader first stores ddCount=1 while nonDdCount is
        // still unwritten, so the nested check fails and the flag is kept; a later regular reader
        // writes nonDdCount=1, both reads now give 1, and the flag is cleared.
        val isDDFirstTimeInRange = getValue(
            context, intPreferencesKey(
                "ddCount")
        )
        if(isDDFirstTimeInRange==1){
            val isNonDDFirstTimeInRange = getValue(
                context, intPreferencesKey(
                    "nonDdCount")
            )
            if(isNonDDFirstTimeInRange==1){
                // The flag is written from a second coroutine on the same remembered scope, and
                // nothing here waits for that write to finish.
                coroutineScope.launch {
                    setValue(context, booleanPreferencesKey("isFirstTimeInRange"), false)
                }
            }
        }
    }


    ConvergedTheme {
        Scaffold {
            var modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.black)).clickable {
                        // postValue hands the new value to the view model's observers
                        // asynchronously, while the MutableState change makes any composable
                        // reading it recompose.
                        homeViewModel._isFirstTimeInRange.postValue(false)
                        isFirstTimeInRangeNeed.value = false
                    }
                    .fillMaxSize()
            // Rows are stacked upward from the bottom: the Step 3 text is pinned above the parent
            // bottom, each row above links its bottom to the top of the row below, then come the
            // arrow, the elevator button and the title.
            ConstraintLayout(modifier =modifier) {
                val (title, firstdestinationDetails, firstDestinationMSG, seconddestination, seconddestinationDetails, thirdDestination, thirdestinationDetails, elevator, arrow) = createRefs()

                Text(
                    stringResource(id = R.string.touchless_elevator),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 32.dp,bottom = 2.dp)
                        .constrainAs(title) {
                            // The title sits 18dp above the button and starts at the button's left
                            // edge.
                            bottom.linkTo(elevator.top, margin = 18.dp)
                            start.linkTo(elevator.start)
                            end.linkTo(parent.end)

                        },
                    colorResource(id = R.color.white),
                    fontSize = getScaledSp(19),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    ),
                    textAlign = TextAlign.Left,
                    lineHeight = 22.sp
                )

                // The button area spans the width between 16dp margins, has a fixed 45dp height
                // and sits 4dp above the arrow.
                Box(modifier = Modifier
                    .constrainAs(elevator, constrainBlock = {
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(arrow.top, margin = 4.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(45.dp)
                    })) {

                    // Clicks on the button are consumed with no action, so tapping it does not
                    // reach the background's dismiss handler.
                    OutlinedButton(
                        onClick = { },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        border = BorderStroke(1.dp, borderColor),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = colorResource(id = R.color.white),
                            contentColor = borderColor
                        )

                    ) {
                        // The button's content is drawn by DestinationScreenSingletons.lambda_1,
                        // which receives the button's RowScope.
                        DestinationScreenSingletons.lambda_1(this)
                    }
                }

                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_tutorial),
                    contentDescription = "tutorial",
                    modifier = Modifier
                        .constrainAs(arrow) {
                            // Linking both start and end to the button centres the arrow under it,
                            // 6dp above the Step 1 label.
                            bottom.linkTo(firstdestinationDetails.top, margin = 6.dp)
                            start.linkTo(elevator.start)
                            end.linkTo(elevator.end)

                        }.padding(start = 10.dp, end = 10.dp),
                    tint = Color.White
                )
                Text(
                    "Step 1: ", modifier = Modifier.constrainAs(firstdestinationDetails) {
                        // The Step 1 label is placed 16dp above the Step 2 label and aligned with
                        // the button's left edge.
                        bottom.linkTo(seconddestination.top, margin = 16.dp)
                        start.linkTo(elevator.start)
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                )
                Text(
                    stringResource(id = R.string.select_destination),
                    modifier = Modifier.constrainAs(firstDestinationMSG) {
                        // The destination message shares the Step 1 label's top and starts at its
                        // end, so the label and message read as one line.
                        top.linkTo(firstdestinationDetails.top)
                        start.linkTo(firstdestinationDetails.end)
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                )
                Text(
                    "Step 2: ", modifier = Modifier.constrainAs(seconddestination) {
                        // The Step 2 label takes its vertical position from the top of its
                        // description, so the description's own bottom link decides where this row
                        // sits.
                        top.linkTo(seconddestinationDetails.top)
                        start.linkTo(firstdestinationDetails.start)
                        height = Dimension.fillToConstraints
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                )
                // Only a non-null destination-dispatch hallway reader gets destination_desc;
                // regular and null readers share non_destination_desc.
                val text = if (readerModel != null) {
                    if (readerModel.isDestinationDispatchHallwayReader()) {
                       stringResource(R.string.destination_desc)
                    } else {
                        stringResource(R.string.non_destination_desc)
                    }
                }else{
                    stringResource(R.string.non_destination_desc)
                }

                Text(
                    text,
                    modifier = Modifier.constrainAs(seconddestinationDetails) {
                        bottom.linkTo(thirdDestination.top, margin = 16.dp)
                        start.linkTo(seconddestination.end)
                        // With fillToConstraints, the width runs from the label's end to 16dp
                        // inside the button's right edge, so longer text wraps within that span.
                        end.linkTo(elevator.end,16.dp)
                        width = Dimension.fillToConstraints

                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        lineHeight = 22.sp
                    )
                )
                Text(
                    "Step 3: ", modifier = Modifier.constrainAs(thirdDestination) {
                        // The Step 3 label is top-aligned with its description and lines up under
                        // the Step 2 label.
                        top.linkTo(thirdestinationDetails.top)
                        start.linkTo(seconddestination.start)
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                )


                // The same reader check as above selects the annotated text, and the
                // regular-reader and null branches pass identical arguments, including the
                // eula_text_color colour.
                val text1 = if (readerModel != null) {
                    if (readerModel.isDestinationDispatchHallwayReader()) {
                        AnnotatedStringCustom(
                            stringResource(R.string.destination_des),
                            "The elevator ",
                            Color.White,
                            colorResource(id = R.color.white)
                        )
                    } else {
                        AnnotatedStringCustom(
                            stringResource(R.string.non_destination_des),
                            "Keep the app open ",
                            Color.White,
                            colorResource(id = R.color.eula_text_color)
                        )
                    }
                }else{
                    AnnotatedStringCustom(
                        stringResource(R.string.non_destination_des),
                        "Keep the app open ",
                        Color.White,
                        colorResource(id = R.color.eula_text_color)
                    )
                }
                // This fixed 65dp block, 45dp above the parent bottom, is the anchor from which
                // every other row's position is derived.
                Text(
               text1,
                    modifier = Modifier.height(65.dp)
                        .constrainAs(thirdestinationDetails) {
                        bottom.linkTo(parent.bottom, margin = 45.dp)
                        start.linkTo(thirdDestination.end)
                        end.linkTo(parent.end,margin = 16.dp)
                        width = Dimension.fillToConstraints
                    }, lineHeight = 22.sp,
                    style = TextStyle(
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                )
            }
        }
    }
}
