/*
 * Draws a single-line text field with a trailing arrow that opens a menu of choices whose width
 * matches the field. Clicking the field opens the menu only when the model has items; choosing an
 * item passes its text to the model's onValueChange and closes the menu. All content, flags and
 * callbacks come from the model. customTextHint shows the label inside the empty field as a
 * placeholder.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.model.CustomTextFieldDropDownWidthModel
import com.dallanex.visitormanagement.ui.common.theam.BORDER_COLOR
import com.dallanex.visitormanagement.ui.utility.ScreenView
import com.dallanex.visitormanagement.ui.utility.accessibilityText

@Composable
fun CustomTextFieldDropDownWidth(customTextFieldDropDownWidthModel: CustomTextFieldDropDownWidthModel) {

    // Menu visibility, set by the field click and cleared by dismissal or by choosing an item.
    var expanded by remember { mutableStateOf(false) }
    // Field width in pixels, captured by onSizeChanged and used as the menu width; it stays 0
    // until the field is first laid out.
    var dropDownWidth by remember { mutableStateOf(0) }
    val focusState = remember { mutableStateOf(false) }

    val dropDownArrow = painterResource(id = R.drawable.drop_down_arrow)

    Column(
        modifier = Modifier.fillMaxWidth(customTextFieldDropDownWidthModel.width),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val borderStroke = BorderStroke(dimensionResource(id = R.dimen.border_stroke), BORDER_COLOR)
        // When changeModifier is true, the model's modifier and fraction are ignored and the field
        // fills the Column. Otherwise it uses fraction within the Column, which itself uses width
        // of its parent. For example, width 0.5 and fraction 0.8 give 40% of the parent.
        var mModifier = if (customTextFieldDropDownWidthModel.changeModifier) {
            Modifier.fillMaxWidth()
        } else {
            customTextFieldDropDownWidthModel.modifier.fillMaxWidth(customTextFieldDropDownWidthModel.fraction)
        }
        val dropdownYear = stringResource(id = R.string.only_once)
        // Spoken description that joins value and label, so "March" with label "Month" becomes
        // "March, Month".
        val dayLabel = customTextFieldDropDownWidthModel.value + ", " + customTextFieldDropDownWidthModel.labelText
        BasicTextField(value = customTextFieldDropDownWidthModel.value,
            onValueChange = customTextFieldDropDownWidthModel.onValueChange,
            enabled = customTextFieldDropDownWidthModel.isEnabled,
            singleLine = true,
            textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.secondaryVariant, fontSize = 16.sp, fontWeight = FontWeight.Medium
            ),
            cursorBrush = SolidColor(MaterialTheme.colors.secondary),
            modifier = mModifier.height(dimensionResource(id = R.dimen.button_height_55dp)).background(MaterialTheme.colors.surface, MaterialTheme.shapes.small)
                .border(borderStroke, RoundedCornerShape(5.dp, 5.dp, 5.dp, 5.dp)).align(Alignment.Start)
                .onSizeChanged { dropDownWidth = it.width }.clickable {
                    // A day drop-down reports an error while no month is selected
                    if (customTextFieldDropDownWidthModel.isDayDropDown == true && customTextFieldDropDownWidthModel.monthValue.isBlank()) {
                        // The callback runs before the items check, so the menu can still open
                        // after this value is set when items exist.
                        customTextFieldDropDownWidthModel.onValueChange(dropdownYear)
                    }
                    // With an empty item list, the click opens nothing.
                    if (customTextFieldDropDownWidthModel.menuItems.isNotEmpty()) expanded = true
                }.onFocusChanged { focusState.value = it.isFocused }.clearAndSetSemantics {
                    // clearAndSetSemantics replaces the field's own text semantics, so a screen
                    // reader announces only this combined label as a drop-down.
                    contentDescription = dayLabel.accessibilityText(ScreenView.DROP_DOWN)
                },
            decorationBox = { innerTextField ->
                Row(
                    modifier = customTextFieldDropDownWidthModel.modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed gap before the text. The arrow's end padding mirrors it on the other
                    // side.
                    Spacer(Modifier.width(dimensionResource(id = R.dimen.space_10dp)))
                    // weight(1f) gives the text every width the spacer and arrow leave, which
                    // keeps the arrow at the end.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The hint and the inner field share the Box at TopStart and overlap. The
                        // hint is drawn only while value is empty, so they never show text
                        // together.
                        customTextHint(customTextFieldDropDownWidthModel.value,customTextFieldDropDownWidthModel.labelText)
                        innerTextField()
                    }
                    // contentDescription is null because the field's semantics already announce it
                    // as a drop-down.
                    Icon(
                        painter = dropDownArrow,
                        contentDescription = null,
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.space_5dp)),
                        tint = MaterialTheme.colors.secondary
                    )
                }
            }
        )
        // Converts the pixel width to dp with the current density, so 720 px at density 2.0 gives
        // 360.dp.
        DropdownMenu(expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .width(with(LocalDensity.current) { dropDownWidth.toDp() })
                .background(MaterialTheme.colors.background)
        ) {
            // Items are listed in model order. The index gives the item's position for
            // accessibility and decides where dividers go.
            customTextFieldDropDownWidthModel.menuItems.forEachIndexed { index, s ->
                DropdownMenuItem(onClick = {
                    customTextFieldDropDownWidthModel.onValueChange(s)
                    expanded = !expanded
                }, modifier = Modifier.semantics(mergeDescendants = false, {
                    // Announces each item with its position counted from 1, so the third of five
                    // items reports 3 of 5.
                    contentDescription = s.accessibilityText(ScreenView.TEXTVIEW, false, index + 1, customTextFieldDropDownWidthModel.menuItems.size)
                })
                ) {
                    // Each row has a fixed height, and the text, spacer and optional divider are
                    // stacked inside it from the top.
                    Column(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.space_48dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The text's own semantics are cleared so only the item-level description
                        // above is announced.
                        CustomText(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clearAndSetSemantics { },
                            text = s.toString(),
                            style = MaterialTheme.typography.body1.copy(
                                color = MaterialTheme.colors.secondaryVariant
                            )
                        )
                        Spacer(Modifier.height(dimensionResource(id = R.dimen.space_16dp)))
                        // Only the last item has no divider. With four items, dividers follow
                        // indices 0, 1 and 2.
                        if (index != customTextFieldDropDownWidthModel.menuItems.size - 1) {
                            CustomDivider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The label is passed through unchanged, so a null labelText reaches CustomTextHint as null. Its
 * text style matches the field's typed text.
 */
@Composable
fun customTextHint(value: String, labelText: String?) {
    // The hint is emitted only for an empty value. A value of spaces counts as non-empty and hides
    // it.
    if (value.isEmpty()) {
        CustomTextHint(
            value = labelText,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.secondaryVariant, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
        )
    }
}
