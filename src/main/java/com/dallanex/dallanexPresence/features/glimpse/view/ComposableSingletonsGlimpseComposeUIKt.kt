/*
 * Keeps two composable lambdas as single shared objects that callers reuse. One turns
 * pull-to-refresh state and trigger distance into an animated refresh icon; the other draws a
 * fixed white label inside a row.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import com.github.fengdai.compose.pulltorefresh.PullToRefreshState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.scaledSp

object `ComposableSingletons$GlimpseComposeUIKt` {
    // Pull-to-refresh indicator: only the trigger distance is passed on to the icon.
    internal var `lambda-1`: @Composable (PullToRefreshState, Dp, Dp) -> Unit =
        { pullToRefreshState, triggerRefreshSize, _ ->
            AnimatedRefreshIcon(triggerRefreshSize, pullToRefreshState)
        }

    /**
     * Row content for the add-favourite label; stringResource reads the current resources on each
     * composition, so the text follows the active locale.
     */
    internal var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.add_favourite),
            color = pureWhite,
            fontSize = 14.scaledSp,
            fontFamily = FontFamily(Font(R.font.avenir_heavy))
        )
    }
}
