/*
 * Compose widgets that let the user pick a value: two bordered fields that look like dropdowns,
 * and the body of a bottom sheet built around a wheel picker. BuildingPickerBtn keeps a remembered
 * open flag that each tap on its text or arrow flips, and it sends an empty string to onDone when
 * the flag turns on. RecurrencePickerBtn keeps an expanded flag that shows a DropdownMenu, and
 * picking an item reports that item and closes the menu. bottomSheetContent draws a header with a
 * title chosen by the type of value and a Done action, then passes value, list and onValueChange
 * to NumberPicker. None of these store the chosen value, so the caller has to hold it and pass it
 * back in on the next recomposition.
 */
package com.dallanex.visitormanagement.ui.common.commonview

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.chargemap.compose.numberpicker.ListItemPicker
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.theam.TRANSPARENT
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions

import kotlinx.coroutines.launch

/**
 * Labeled field that shows buildingText, or the hint when it is blank. The default hint comes from
 * stringResource, so it is read while composing and needs a composable context.
 */
@Composable
fun BuildingPickerBtn(
    buildingText: String,
    label: String,
    buildingTextHint: String = stringResource(id = R.string.hint_institutions),
    onDone: (String) -> Unit
) {
    // remember keeps the flag across recompositions and resets it to false when the field leaves
    // and re-enters the composition.
    val openBottomSheet = remember { mutableStateOf(false) }
    val openBottomSheetSetter: (Boolean) -> Unit = { state -> openBottomSheet.value = state }
    val scope = rememberCoroutineScope()

    // Toggle handler. A tap while closed sets the flag to true and sends "" to onDone, and a tap
    // while open only sets it to false. For example, three taps give true with "", then false,
    // then true with "" again.
    val textClick: () -> Unit = {
        if (openBottomSheet.value) {
            // The state write runs in a coroutine from the remembered scope, so it happens after
            // the click handler returns and is cancelled if the field leaves the composition.
            scope.launch {
                openBottomSheetSetter(false)
            }
        } else {
            scope.launch {
                openBottomSheetSetter(true)
                // Sending "" lets a caller that stores it clear buildingText, and an empty
                // buildingText makes the field fall back to the hint.
                onDone("")
            }
        }
    }

    // Shared span style for both the shown text and the hint, so the hint is drawn with the same
    // color and weight as a real value.
    val textStyle = SpanStyle(
        color = MaterialTheme.colors.secondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = avenirFontFamily
    )

    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                text = label,
                style = MaterialTheme.typography.h6.copy(
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            )
            // The card clips with 3dp corners while the border inside is drawn with 5dp corners.
            Card(shape = RoundedCornerShape(3.dp), elevation = 0.dp) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface)
                        .height(60.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                        .border(
                            BorderStroke(1.dp, MaterialTheme.colors.onSurface),
                            RoundedCornerShape(5.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Both children have weights, so the text gets 0.8/0.9 (eight ninths) of the
                    // row's free width and the icon one ninth.
                    ClickableText(
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(0.8f)
                            .align(alignment = Alignment.CenterVertically),
                        text = AnnotatedString(
                            if (buildingText.trim().isEmpty()) buildingTextHint else buildingText,
                            textStyle
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        onClick = {
                            textClick()
                        })

                    // The arrow runs the same handler as the text, so tapping either one flips the
                    // same flag.
                    Icon(
                        painter = painterResource(R.drawable.drop_down_arrow),
                        contentDescription = "DownArrow",
                        modifier = Modifier
                            .weight(.1f)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable { textClick() },
                        tint = MaterialTheme.colors.secondaryVariant
                    )

                }
            }
        }

    }
}


/**
 * Field with a mandatory label and a dropdown listing menuItems. The hint text here is always
 * R.string.hint_institutions and cannot be changed by the caller.
 */
@Composable
fun RecurrencePickerBtn(buildingText: String, menuItems: List<String>, onValueChange: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val setExpanded: (Boolean) -> Unit = { state -> expanded.value = state }

    // This handler only opens the menu. It closes through onDismissRequest or when an item is
    // picked.
    val textClick: () -> Unit = {
        setExpanded(true)
    }

    val textStyle = SpanStyle(
        color = MaterialTheme.colors.secondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = avenirFontFamily
    )
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clearAndSetSemantics removes the semantics of the label's content and leaves only
            // the test tag, so accessibility services do not get the label text from this node.
            CustomSpanningWithAnnotatedText(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .clearAndSetSemantics {
                        this.testTag = "access_label"
                    }
                    .fillMaxSize()
                    .padding(start = dimensionResource(id = R.dimen.space_4dp)),
                value =
                AnnotatedStringCustom(
                    stringResource(id = R.string.mandatory),
                    stringResource(id = R.string.label_access_text) + " ",
                    MaterialTheme.colors.error
                ),
                style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Start)
            )

            Card(shape = RoundedCornerShape(3.dp), elevation = 0.dp) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.surface)
                        .height(60.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                        .border(
                            BorderStroke(1.dp, MaterialTheme.colors.onSurface),
                            RoundedCornerShape(5.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    // Unlike the building field, no maxLines or overflow is set, so long text is
                    // not cut to one line with an ellipsis.
                    ClickableText(
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(0.8f)
                            .align(alignment = Alignment.CenterVertically),
                        text = if (buildingText.trim().isEmpty())
                            AnnotatedString(
                                stringResource(id = R.string.hint_institutions), textStyle
                            ) else AnnotatedString(buildingText, textStyle),
                        onClick = {
                            textClick()
                        })

                    Icon(
                        painter = painterResource(R.drawable.drop_down_arrow),
                        contentDescription = "DownArrow",
                        modifier = Modifier
                            .weight(.1f)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable {
                                textClick()
                            },
                        tint = MaterialTheme.colors.secondaryVariant
                    )

                }
            }

            // The value of expanded controls whether the menu shows. Tapping outside the menu
            // calls onDismissRequest, which sets it back to false.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    setExpanded(false)
                },modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .background(MaterialTheme.colors.background)){
                // Each item first reports its string and then collapses the menu. The field only
                // shows the new value if the caller passes it back as buildingText.
                menuItems.forEachIndexed { index, s ->
                    DropdownMenuItem(onClick = {
                        onValueChange(s)
                        setExpanded(false)
                    }, modifier = Modifier.semantics {
                        // Every item gets the same test tag, so tests can find all items as one
                        // group.
                        testTag = "dropdown_menu_item"
                    }) {
                        Column {
                            Text(
                                text = s,
                                style = MaterialTheme.typography.body1,
                            )
                            // A divider is drawn under each item except the last. With three
                            // items, indices 0 and 1 get one and index 2 (lastIndex) does not.
                            if (index < menuItems.lastIndex){
                                Divider()
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Body of a bottom sheet with a fixed height, a header row and a picker. The selection goes
 * straight from the picker to onValueChange, and onDone is called only by the Done text.
 */
@Composable
fun <T> bottomSheetContent(
    onDone: () -> Unit,
    value: T,
    list: List<T>,
    onValueChange: (T) -> Unit
) {
    // The box has a fixed height of 230dp, so the header, divider and picker all have to fit in
    // it.
    val bottomSheetHeight = 230.dp

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomSheetHeight)
                .background(TRANSPARENT),
            contentAlignment = Alignment.Center
        ) {
            val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            Card(
                shape = shape,
                backgroundColor = MaterialTheme.colors.background,
                elevation = 4.dp
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(4.dp),
                            text = if (value is Institutions) stringResource(id = R.string.select_building_vm) else stringResource(
                                id = R.string.select_floor
                            ),
                            style = MaterialTheme.typography.body2.copy(
                                color = Color.Gray,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // Both header texts have weight 1f, so after the 2dp spacer and padding
                        // they share the row's width equally, and the Done text is aligned to the
                        // end.
                        Text(
                            modifier = Modifier
                                .background(TRANSPARENT)
                                .clickable(enabled = true, onClick = { onDone() })
                                .weight(1f)
                                .padding(6.dp),
                            text = stringResource(id = R.string.done),
                            style = MaterialTheme.typography.body2.copy(
                                color = MaterialTheme.colors.primary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.End
                            )
                        )
                    }
                    Divider()

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Only value, onValueChange and list are passed, so items are labeled with
                        // toString().
                        NumberPicker(
                            value = value,
                            onValueChange = onValueChange,
                            list = list
                        )
                    }
                }


            }
        }
}

/**
 * Thin wrapper around ListItemPicker that fills the width and wraps the height. The label defaults
 * to toString().
 */
@Composable
fun <T> NumberPicker(
    modifier: Modifier = Modifier,
    label: (T) -> String = { it.toString() },
    value: T,
    onValueChange: (T) -> Unit,
    dividersColor: Color = Color.LightGray,
    list: List<T>
) {

    // With an empty list nothing is drawn at all, and ListItemPicker is never called.
    if (list.isNotEmpty()) {
        ListItemPicker(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            dividersColor = dividersColor,
            list = list,
            textStyle = MaterialTheme.typography.subtitle2
        )
    }
}
