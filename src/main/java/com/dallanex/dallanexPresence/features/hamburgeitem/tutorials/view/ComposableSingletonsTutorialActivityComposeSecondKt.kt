/*
 * Provides three shared composable lambdas for the second tutorial page. `lambda-2` is a Scaffold
 * that uses `lambda-1` as its body. `lambda-1` lays out a vertically scrolling ConstraintLayout
 * with a title string above an AlertBottomView. `lambda-3` is RowScope content that draws an up
 * image and a down image stacked around a short divider, then a vertical separator, a fixed "12"
 * value and a drop-down arrow at the far end. Every position comes from ConstraintLayout
 * references created inside each lambda, so no layout state is shared between them.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTutorialActivityComposeSecondKt {
    /**
     * The layout fills the available size and scrolls vertically. The scroll state is remembered,
     * so the offset survives recomposition.
     */
    val `lambda-1`: @Composable (PaddingValues) -> Unit = { paddingValues ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // One reference is created for each constrained child. Both are linked to the
                // parent and to each other below.
                val (text, alert) = createRefs()
                Text(
                    text = stringResource(R.string.tutorial_second_title),
                    modifier = Modifier
                        .padding(start = 26.dp, end = 26.dp)
                        .constrainAs(text) {
                            // The title sits 80 dp below the layout top and is centred
                            // horizontally by its start and end links. The 26 dp padding applies
                            // inside those constraints.
                            top.linkTo(
                                parent.top,
                                margin = 80.dp
                            )
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    color = colorResource(id = R.color.black1),
                    fontSize = getScaledSp(17),
                    fontFamily = FontFamily(
                        Font(
                            R.font.avenir_medium
                        )
                    ),
                    textAlign = TextAlign.Left
                )
                // The alert view's top and bottom are both linked. It sits between the title's
                // bottom plus 16 dp and the parent's bottom minus 50 dp.
                AlertBottomView(modifier = Modifier
                    .padding(start = 1.dp, end = 1.dp)
                    .constrainAs(alert) {
                        top.linkTo(text.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 50.dp)
                    }
                )
            }
        }

    /**
     * Content is the only Scaffold slot in use. Every other slot keeps its default.
     */
    val `lambda-2`: @Composable () -> Unit = {
            Scaffold(content = `lambda-1`)
        }

    /**
     * The row content fills its full width, so the drop-down icon can pin to the far right while
     * the other parts stay at the left.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                val (increaseBtn, decreaseBtn, centerApproxVerticalLine, centerVerticalLine, textValue, dropDown) = createRefs()
                // A vertical chain runs through the up image, the short divider and the down
                // image, anchored to the parent's top and bottom. It spreads the three parts down
                // the layout's height.
                constrain(createVerticalChain(increaseBtn, centerApproxVerticalLine, decreaseBtn)) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_up_red),
                    contentDescription = "IncreaseIcon",
                    modifier = Modifier.constrainAs(increaseBtn) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(centerApproxVerticalLine.top)
                    }
                )
                // A 10 by 1 dp line sits between the two images. Its start and end links centre it
                // horizontally under the up image.
                Spacer(
                    modifier = Modifier
                        .size(width = 10.dp, height = 1.dp)
                        .background(color = borderColor)
                        .constrainAs(centerApproxVerticalLine) {
                            top.linkTo(increaseBtn.bottom)
                            bottom.linkTo(decreaseBtn.top)
                            start.linkTo(increaseBtn.start)
                            end.linkTo(increaseBtn.end)
                        }
                )
                // The down image takes the up image's horizontal centre, so both images line up in
                // one column.
                Image(
                    painter = painterResource(id = R.drawable.ic_down_icon),
                    contentDescription = "DecreaseIcon",
                    modifier = Modifier.constrainAs(decreaseBtn) {
                        top.linkTo(centerApproxVerticalLine.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(increaseBtn.start)
                        end.linkTo(increaseBtn.end)
                    }
                )
                // A 1 by 25 dp line spans from the up image's top to the down image's bottom,
                // placed 16 dp past the short divider's end. Its height is fixed, so it is centred
                // in that span rather than stretched to fill it.
                Spacer(
                    modifier = Modifier
                        .size(width = 1.dp, height = 25.dp)
                        .background(color = borderColor)
                        .constrainAs(centerVerticalLine) {
                            top.linkTo(increaseBtn.top)
                            bottom.linkTo(decreaseBtn.bottom)
                            start.linkTo(centerApproxVerticalLine.end, margin = 16.dp)
                        }
                )
                // The "12" label is fixed text, placed 8 dp right of the vertical line. It is
                // centred vertically over the same span as that line.
                Text(
                    text = "12",
                    modifier = Modifier.constrainAs(textValue) {
                        top.linkTo(increaseBtn.top)
                        start.linkTo(centerVerticalLine.end, margin = 8.dp)
                        bottom.linkTo(decreaseBtn.bottom)
                    },
                    color = highEmphasis,
                    fontSize = getScaledSp(15)
                )
                // The drop-down arrow has no content description. It is pinned to the right edge
                // and centred vertically on the span of the image column.
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(dropDown) {
                        top.linkTo(increaseBtn.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(decreaseBtn.bottom)
                    }
                )
            }
        }
}
