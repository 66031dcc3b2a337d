/*
 * Provides three flat, zero-elevation Material buttons that draw their label with CustomText.
 * CustomButtonBlackBackground is a filled button with a minimum height, by default dark on light
 * theme colours. CustomButton is a bordered button whose text takes the row's free width, with a
 * trailing icon at the end. CustomTextFieldWithButton stacks an optional label above a
 * CustomButton so that a tappable button looks like a form field. In every button the caller's
 * padding is applied to the modifier.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.theam.BORDER_COLOR
import com.dallanex.visitormanagement.ui.common.theam.DARK_GREY_COLOR

/**
 * Customised Button
 * @param startPadding Start padding
 * @param topPadding Top padding
 * @param endPadding End padding
 * @param bottomPadding Bottom padding
 * @param onclick Event click
 * @param value String value in button
 * @param modifier modifier for button
 * @param enabled button enable or disable,default value is true
 * */
@Composable
fun CustomButtonBlackBackground(
    modifier: Modifier = Modifier,
    startPadding: Dp = 0.dp,
    topPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    enabled: Boolean = true,
    bottomPadding: Dp = 0.dp,
    value: String,
    whiteColor: Color = MaterialTheme.colors.background,
    blackColor: Color = MaterialTheme.colors.secondary,
    onclick: () -> Unit,
) {
    // Because heightIn comes before padding, the minimum height covers the padding too, so a 48dp
    // minimum with 8dp top and bottom padding leaves a 32dp painted surface.
    // RoundedCornerShape(10) is a percentage of the shorter side, which gives about 4.8dp corners
    // at 48dp height. Zero contentPadding lets the label run to the edges.
    Button(
        onClick = onclick,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = blackColor,
            contentColor = whiteColor
        ),
        elevation = ButtonDefaults.elevation(
            pressedElevation = 0.dp,
            defaultElevation = 0.dp
        ),
        modifier = modifier
            .heightIn(min = dimensionResource(id = R.dimen.button_height_48dp))
            .padding(
                start = startPadding, top = topPadding,
                end = endPadding, bottom = bottomPadding
            ),
        shape = RoundedCornerShape(10),
        contentPadding = PaddingValues(0.dp),
        enabled = enabled
    ) {
        // The colour is passed again as whiteColor so the text matches the button's content
        // colour. CenterVertically works because the Button content lambda runs in a RowScope.
        CustomText(
            text = value,
            style = MaterialTheme.typography.h2
                .copy(fontSize = 14.sp, fontWeight = FontWeight.Bold),
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            color = whiteColor
        )
    }
}

/*
* Customised TextField with button
* @param modifier modifier for label
* @param value String value in textField
* @param onCLick Event click
* @param trailingIconView Optional icon view,default start time icon
* */
@Composable
fun CustomTextFieldWithButton(
    modifier: Modifier = Modifier,
    value: String = "",
    isEnable: Boolean = true,
    onCLick: () -> Unit,
    labelText: String? = "",
    topPadding: Dp = dimensionResource(id = R.dimen.space_16dp),
    trailingIconView: Painter = painterResource(id = R.drawable.ic_start_time)
) {
    // topPadding is used for the start, top and end sides of the column but not the bottom, so
    // stacked fields space themselves only from above.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(start = topPadding, top = topPadding, end = topPadding))
    {
        // Passing null hides the label row. The caller's modifier is applied only to this label,
        // never to the column or the button.
        if (labelText != null) {
            // clearAndSetSemantics with an empty block removes the label from accessibility
            // semantics. A space is appended to labelText before it is combined with the mandatory
            // string in the error colour.
            CustomSpanningWithAnnotatedText(
                modifier = modifier
                    .clearAndSetSemantics { }
                    .fillMaxSize()
                    .padding(start = dimensionResource(id = R.dimen.space_4dp)),
                value = AnnotatedStringCustom(
                    stringResource(R.string.mandatory),
                    "$labelText ", MaterialTheme.colors.error
                ),
                style = MaterialTheme.typography.h6
                    .copy(fontSize = 15.sp, textAlign = TextAlign.Start)
            )
        }
        // The fixed 55dp height and the surface background with dark grey text make the button
        // resemble a text field.
        CustomButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp),
            value = value,
            enabled = isEnable,
            onclick = onCLick,
            backgroundColor = MaterialTheme.colors.surface,
            textColor = DARK_GREY_COLOR,
            trailingIconView = trailingIconView
        )
    }

}

/*
* Customised button With Border
* @param modifier modifier for button
* @param value String value in button
* @param onclick Event click
* @param trailingIconView Optional icon view,default start time icon
* @param backgroundColor Color for background
* @param textColor Color for text
* */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    startPadding: Dp = 0.dp,
    topPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    value: String,
    enabled: Boolean = true,
    onclick: () -> Unit,
    backgroundColor: Color,
    textColor: Color,
    trailingIconView: Painter = painterResource(id = R.drawable.ic_start_time),
) {
    // disabledContentColor is the background colour at 10% alpha, so disabled content nearly fades
    // into the button. The border modifier comes after padding, so the stroke is drawn inside the
    // padded area with 5dp corners, independent of the Button's own shape.
    Button(
        onClick = onclick,
        colors = ButtonDefaults.textButtonColors(
            contentColor = textColor,
            backgroundColor = backgroundColor,
            disabledContentColor = backgroundColor.copy(alpha = .1f)
        ),
        elevation = ButtonDefaults.elevation(
            pressedElevation = 0.dp,
            defaultElevation = 0.dp
        ),
        modifier = modifier
            .padding(
                start = startPadding, top = topPadding,
                end = endPadding, bottom = bottomPadding
            )
            .border(
                border = BorderStroke(
                    width = dimensionResource(R.dimen.border_stroke),
                    color = BORDER_COLOR
                ),
                shape = RoundedCornerShape(5.dp)
            ),
        enabled = enabled,
    ) {
        // weight(1f, true) makes the text fill all width not used by the icon. This pushes the
        // icon to the end edge, and start alignment keeps the text flush left.
        CustomText(
            text = value,
            style = MaterialTheme.typography.button.copy(
                fontSize = 16.sp, fontWeight = FontWeight.Medium,
                color = textColor,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .weight(1f, true)
        )
        // Its null contentDescription marks the icon as decorative. With no tint given, Icon uses
        // the button's content colour, so it follows textColor when enabled and
        // disabledContentColor when disabled.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            painter = trailingIconView,
            contentDescription = null
        )
    }
}
