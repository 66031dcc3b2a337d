/*
 * Draws a fixed-height elevator prompt card: a bold title, a help label with an icon at the top
 * right, a description, and an outlined OK button. TutorialActivityComposeSecond wraps
 * AlertBottomView in ConvergedTheme inside a full-screen Box. AlertBottomView places its four
 * children in a ConstraintLayout through references created once per composition. The description
 * and the button form a packed vertical chain anchored between the title and the bottom edge of
 * the card.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightEmphasis

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TutorialActivityComposeSecond() {
    // The Box fills the screen, and its default TopStart alignment puts the card at the top of it,
    // stretched to the full width.
    ConvergedTheme(content = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Only a bare Modifier is passed, so the card's size comes entirely from the chain of
            // modifiers inside AlertBottomView.
            AlertBottomView(modifier = Modifier)
        }
    })
}

@Composable
fun AlertBottomView(modifier: Modifier) {
    // Because requiredSizeIn uses the same min and max, the card is exactly 158dp tall even if the
    // parent offers more or less room.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(
                2.dp, Color.Black, shape = RoundedCornerShape(
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp,
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            )
            .requiredSizeIn(maxHeight = 158.dp, minHeight = 158.dp)
    ) {
        // Each destructured reference is bound to one child below through constrainAs, and the
        // other children refer to it by that name.
        val (openDoorTitleTxt, elevatorHelpRow, elevatorDescription, elevatorButton) = createRefs()

        Text(
            text = "Take Elevator",
            modifier = Modifier.constrainAs(openDoorTitleTxt) {
                top.linkTo(parent.top, 8.dp)
                start.linkTo(parent.start, 12.dp)
            },
            style = TextStyle(
                color = highEmphasis,
                fontSize = 15.getScaledSp(),
                fontWeight = FontWeight.Bold
            )
        )

        // Description and button are packed together below the title
        val elevatorChain = createVerticalChain(elevatorDescription, elevatorButton, chainStyle = ChainStyle.Packed)

        // Packed style keeps the description and the button together as one block between these
        // two anchors, instead of spreading them apart.
        constrain(elevatorChain) {
            top.linkTo(openDoorTitleTxt.top)
            bottom.linkTo(parent.bottom)
        }

        Row(
            modifier = Modifier.constrainAs(elevatorHelpRow) {
                // Linking both the top and the bottom to the title's edges centres the row
                // vertically on the title line.
                top.linkTo(openDoorTitleTxt.top)
                bottom.linkTo(openDoorTitleTxt.bottom)
                end.linkTo(parent.end, 12.dp)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The trailing spaces in the text leave a gap before the icon.
            Text(
                text = "Need Elevator Help  ",
                style = TextStyle(
                    color = lightEmphasis,
                    fontSize = 13.getScaledSp(),
                    fontWeight = FontWeight.Normal
                ),
            )
            Image(
                painter = painterResource(id = R.drawable.ic_help),
                contentDescription = "HelpIcon",
                modifier = Modifier.size(18.dp)
            )
        }

        Text(
            text = "Select floor and present phone to readers outside and then inside the elevators",
            textAlign = TextAlign.Start,
            lineHeight = 18.getScaledSp(),
            fontSize = 14.getScaledSp(),
            fontWeight = FontWeight.Normal,
            color = lightEmphasis,
            modifier = Modifier
                .padding(top = 28.dp, bottom = 8.dp)
                .constrainAs(elevatorDescription) {
                    // fillToConstraints makes the width equal to the parent width minus 16dp on
                    // each side, so the text wraps within that span. The 28dp top padding sits
                    // inside this slot and pushes the text down within it.
                    top.linkTo(openDoorTitleTxt.bottom, margin = 8.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(elevatorButton.top, margin = 5.dp)
                    width = Dimension.fillToConstraints
                }
        )

        Box(
            modifier = Modifier.constrainAs(elevatorButton) {
                // With the width between the same 16dp margins and a fixed height of 50dp, the
                // button slot lines up with the description above it. The 16dp bottom margin keeps
                // it off the bottom edge of the card.
                top.linkTo(elevatorDescription.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                bottom.linkTo(parent.bottom, 16.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(50.dp)
            }
        ) {
            // The border and the content colour both use borderColor, but the label sets its own
            // colour, highEmphasis, in its TextStyle. That explicit colour is what the label is
            // drawn in.
            OutlinedButton(
                onClick = { },
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, color = borderColor),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(id = R.color.lightgray),
                    contentColor = borderColor
                ),
                content = {
                    Text(
                        textAlign = TextAlign.Center,
                        text = "OK",
                        style = TextStyle(
                            color = highEmphasis,
                            fontSize = 14.getScaledSp(),
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            )
        }
    }
}
