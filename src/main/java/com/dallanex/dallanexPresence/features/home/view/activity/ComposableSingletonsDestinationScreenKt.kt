/*
 * Holds one composable row-content lambda. It uses ConstraintLayout to place an up icon, a short
 * horizontal line and a down icon in a vertical stack on the left. A vertical line, the floor
 * tutorial text and an elevator icon follow to the right. Every item after the stack is centred on
 * the stack's height, so the row lines up around it.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.scaledSp

object DestinationScreenSingletons {
  // Button content: up/down floor icons with separators, the tutorial text and the elevator icon
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
      // Six references are destructured here, one for each child below; the "seperator" names are
      // used as they stand in the constrainAs calls.
      val (increaseIcon, decreaseIcon, seperator, seperator1, tutorialText, elevatorIcon) = createRefs()
      // The vertical chain packs the up icon, horizontal line and down icon together and centres
      // the group between the parent's top and bottom.
      constrain(createVerticalChain(increaseIcon, seperator, decreaseIcon)) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
      }
      Image(
          painter = painterResource(R.drawable.ic_up_red),
          contentDescription = "IncreaseIcon",
          modifier = Modifier.constrainAs(increaseIcon) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(seperator.top)
          })
      Spacer(
          modifier = Modifier.size(10.dp, 1.dp).background(borderColor).constrainAs(seperator) {
            top.linkTo(increaseIcon.bottom)
            bottom.linkTo(decreaseIcon.top)
            start.linkTo(increaseIcon.start)
            end.linkTo(increaseIcon.end)
          })
      Image(
          painter = painterResource(R.drawable.ic_down_icon),
          contentDescription = "DecreaseIcon",
          modifier = Modifier.constrainAs(decreaseIcon) {
            top.linkTo(seperator.bottom)
            bottom.linkTo(parent.bottom)
            // Linking start and end to the up icon keeps the down icon on the same centred column.
            start.linkTo(increaseIcon.start)
            end.linkTo(increaseIcon.end)
          })
      Spacer(
          modifier = Modifier.size(1.dp, 28.dp).background(borderColor).constrainAs(seperator1) {
            top.linkTo(increaseIcon.top)
            bottom.linkTo(decreaseIcon.bottom)
            start.linkTo(seperator.end, 16.dp)
          })
      Text(
          text = stringResource(R.string.select_floor_tutorial),
          modifier = Modifier.constrainAs(tutorialText) {
            top.linkTo(increaseIcon.top)
            // The text starts 8 dp after the vertical line.
            start.linkTo(seperator1.end, 8.dp)
            bottom.linkTo(decreaseIcon.bottom)
          },
          color = highEmphasis,
          fontSize = 16.scaledSp)
      Icon(
          painter = painterResource(R.drawable.ic_takeelevator),
          contentDescription = null,
          modifier = Modifier.constrainAs(elevatorIcon) {
            top.linkTo(increaseIcon.top)
            // The elevator icon is pinned to the parent's end edge.
            end.linkTo(parent.end)
            bottom.linkTo(decreaseIcon.bottom)
          })
    }
  }
}
