/*
 * Lays out an app bar's children inside a ConstraintLayout scope supplied by the caller: a
 * navigation button at the start, a bold title, and optional notification and profile buttons at
 * the end. Every button reports clicks through the single onClick callback, passing a fixed key:
 * "navigationClick", "notificationIcon" or "userIcon". Content must run inside the content block
 * that owns the scope, because the references and constraints are created from it. Colors are
 * rebuilt from packed ULong values with Color(ULong).
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dallanex.dallanexPresence.R

/**
 * Content of a ConstraintLayout. Colors arrive as packed ULong Color values.
 */
class AppBarLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onClick: (String) -> Unit,
    private val title: String,
    private val titleTextColor: ULong,
    private val notificationIconVisibility: Boolean,
    private val profileIconVisibility: Boolean,
    private val navigationIcon: Int,
    private val iconTintColor: ULong,
) {
    @Composable
    fun Content() {
        // Creates four references on each composition, including those for buttons that may not be
        // composed.
        val (navigationIconRef, titleRef, notificationIconRef, userIconRef) = scope.createRefs()
        IconButton(
            onClick = { onClick("navigationClick") },
            modifier = with(scope) {
                // The padding comes before constrainAs, so it counts as part of the constrained
                // bounds, and the 10.dp end padding spaces the icon from what follows.
                Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ).constrainAs(navigationIconRef) {
                    // Linking both top and bottom to the parent centers the button vertically, and
                    // start pins it to the leading edge.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
            },
        ) {
            Icon(
                painter = painterResource(navigationIcon),
                contentDescription = "app icon",
                tint = Color(iconTintColor)
            )
        }
        Text(
            text = title,
            modifier = with(scope) {
                // Start and end both link to the parent, so the title is centered across the full
                // bar width, without regard to where the icons sit.
                Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            },
            color = Color(titleTextColor),
            fontWeight = FontWeight.Bold,
            fontSize = 16.scaledSp,
            fontFamily = FontFamily(
                Font(R.font.avenir_heavy)
            )
        )
        // When the flag is false, the button is not composed at all, so its reference gets no
        // constraints.
        if (notificationIconVisibility)
            IconButton(
                onClick = { onClick("notificationIcon") },
                modifier = with(scope) {
                    Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 5.dp,
                        bottom = 0.dp
                    ).constrainAs(notificationIconRef) {
                        top.linkTo(parent.top)
                        // The end is chained to the profile button's start. That button's 5.dp
                        // start padding plus this 5.dp end padding makes a 10.dp gap between them.
                        end.linkTo(userIconRef.start)
                        bottom.linkTo(parent.bottom)
                    }
                },
            ) {
                // No tint is passed here, so the default Icon tint applies rather than
                // iconTintColor.
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_notifications_24),
                    contentDescription = "app icon"
                )
            }
        if (profileIconVisibility)
            IconButton(
                onClick = { onClick("userIcon") },
                modifier = with(scope) {
                    Modifier.padding(
                        start = 5.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ).constrainAs(userIconRef) {
                        top.linkTo(parent.top)
                        // Pinned to the parent's end, the profile button takes the last slot on
                        // the trailing side.
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_account_circle_24),
                    contentDescription = "app icon"
                )
            }
    }
}
