/*
 * Shows a dialog body that promotes an app store listing: a title row with a close icon, a
 * divider, a description, and a store badge. DialogAppStore passes the title and description
 * through stateOf, builds a DialogAppStoreContent and calls it right away inside CardDialog, which
 * gets onDismiss on its own. The content class reads the two state values during composition and
 * only forwards clicks. The close icon calls onNegativeClick and the badge calls onPositiveClick;
 * neither calls onDismiss directly.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

/**
 * Holds the two click callbacks and two Compose MutableState holders; because invoke reads their
 * value while composing, a change to either state recomposes the text that shows it.
 */
internal class DialogAppStoreContent(
    private val onNegativeClick: () -> Unit,
    private val appTitleDelegate: MutableState<String>,
    private val appDescriptionDelegate: MutableState<String>,
    private val onPositiveClick: () -> Unit
) {
    /**
     * The invoke operator lets a caller draw the content by calling an instance like a function,
     * as DialogAppStore does.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The medium content alpha covers the title row, divider and description, but not
                // the badge row below, which sits outside this provider.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the title all the row width left after the 24dp close
                        // icon, so a long title wraps instead of pushing the icon out; the centred
                        // text is centred in that leftover space, not across the full dialog.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 0.dp)
                                .weight(1f),
                            text = appTitleDelegate.value,
                            style = TextStyle(
                                color = highEmphasis,
                                fontSize = 15.scaledSp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.avenir_heavy))
                            ),
                            lineHeight = (20f).sp,
                            textAlign = TextAlign.Center
                        )
                        // Tapping this fixed 24 by 24 dp icon runs onNegativeClick only; any
                        // closing of the dialog depends on what that callback does.
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "Test",
                            modifier = Modifier
                                .height(24.dp)
                                .width(24.dp)
                                .clickable(onClick = { onNegativeClick() })
                        )
                    }
                    // Both the modifier height and thickness are 1dp, so the line fills exactly
                    // the space it takes.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.viewColor),
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        text = appDescriptionDelegate.value,
                        style = TextStyle(
                            color = colorResource(id = R.color.EightySevenOpaqBlack),
                            fontSize = 16.scaledSp,
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily(Font(R.font.avenir_medium))
                        ),
                        lineHeight = (20f).sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Padding comes in two steps around fillMaxWidth: 8dp on each side first, then
                // 24dp above and 40dp below inside that width.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 40.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The badge has a fixed 202 by 60 dp size, so it does not scale with the
                    // dialog width; a tap runs onPositiveClick.
                    Image(
                        painter = painterResource(R.drawable.ic_google_play_badge),
                        contentDescription = "Test",
                        modifier = Modifier
                            .height(60.dp)
                            .width(202.dp)
                            .clickable(onClick = { onPositiveClick() })
                    )
                }
            }

        }
    }

}

/** Store promotion: the close icon is the negative action, the store badge the positive one. */
@Composable
fun DialogAppStore(title: String, description: String, onDismiss: () -> Unit, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
    // The lambda builds a fresh DialogAppStoreContent and calls it each time CardDialog composes
    // its content.
    CardDialog(onDismiss) { DialogAppStoreContent(onNegativeClick, stateOf(title), stateOf(description), onPositiveClick)() }
}
