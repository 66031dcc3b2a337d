/*
 * Draws a screen's top bar: a flat TopAppBar padded below the status bar, holding an optional back
 * icon at the start, an optional centered title and an optional clickable text action at the end,
 * then an optional thin divider beneath it. Each part is switched by its own Boolean flag. upPress
 * and onSave must always be passed, but they only run when their part is shown and tapped.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.theam.BLUE_COLOR

@Composable
fun AppTopBar(modifier: Modifier = Modifier,
              isBackNavigationEnable: Boolean = true,
              isAppLogoEnable: Boolean = true,
              isAppBarDividerEnable: Boolean = true,
              upPress: () -> Unit,
              backgroundColor : Color = MaterialTheme.colors.background,
              heading : String? = null,
              isSaveButtonVisible: Boolean = false,
              onSave: () -> Unit
) {
    // A null heading falls back to the app title resource. The string is resolved once so the
    // visible text and its accessibility description always match.
    val headingString = heading ?: stringResource(R.string.title_app_bar_vm)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With elevation set to 0 the bar casts no shadow, so the divider added after it is the
        // only line separating the bar from the content below.
        TopAppBar (
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            backgroundColor = backgroundColor,
            elevation = 0.dp
        ) {
            // A Box lets the three children be placed independently at start, center and end.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                if (isBackNavigationEnable) {
                    // The caller's modifier is applied to this button and to the icon inside it,
                    // not to the bar as a whole.
                    IconButton(
                        onClick = upPress,
                        modifier = modifier.align(Alignment.CenterStart)
                    ) {
                        Icon(painterResource(R.drawable.ic_back), contentDescription = "Back",
                            tint = MaterialTheme.colors.secondary, modifier = modifier.size(24.dp))
                    }

                }

                // When this flag is false, no title is drawn and any heading passed in is never
                // shown.
                if (isAppLogoEnable) {
                    VisitorManagementAppBarText(
                        Modifier
                            .align(Alignment.Center)
                            .semantics {
                                contentDescription = headingString
                            },
                        headingString)
                }

                // The action's label comes from the add_visitors string resource. It is always
                // that label, whatever onSave does.
                if (isSaveButtonVisible) {
                    val title = stringResource(id = R.string.add_visitors)
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .clickable {
                                onSave.invoke()
                            },
                        text = title,
                        color = BLUE_COLOR,
                        style = MaterialTheme.typography.h5,
                    )
                }

            }
        }
        // This sits outside TopAppBar, so the divider draws below the bar's background rather than
        // inside it.
        if (isAppBarDividerEnable) {
            CustomDividerThin()
        }
    }
}
