// Stand-in for com.github.fengdai.compose:pulltorefresh (not served by the registry): only the members the
// app calls. Pulling down at the top moves the content; letting go past the threshold calls onRefresh.
package com.github.fengdai.compose.pulltorefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

class PullToRefreshState(isRefreshing: Boolean) {
    var isRefreshing by mutableStateOf(isRefreshing)
    var contentOffset by mutableFloatStateOf(0f)
}

@Composable
fun rememberPullToRefreshState(isRefreshing: Boolean): PullToRefreshState =
    remember { PullToRefreshState(isRefreshing) }.also { it.isRefreshing = isRefreshing }

@Composable
fun PullToRefresh(
    state: PullToRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    dragMultiplier: Float = 0.5f,
    refreshThreshold: Dp = 80.dp,
    refreshingOffset: Dp = refreshThreshold,
    indicator: @Composable (PullToRefreshState, Modifier, Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    val thresholdPx = with(LocalDensity.current) { refreshThreshold.toPx() }
    val restPx = with(LocalDensity.current) { refreshingOffset.toPx() }
    if (!state.isRefreshing && state.contentOffset == restPx) state.contentOffset = 0f
    val connection = remember(state, thresholdPx, restPx) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y >= 0 || state.contentOffset <= 0f) return Offset.Zero
                val used = maxOf(available.y, -state.contentOffset)
                state.contentOffset += used
                return Offset(0f, used)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (available.y <= 0 || state.isRefreshing) return Offset.Zero
                state.contentOffset += available.y * dragMultiplier
                return Offset(0f, available.y)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (state.contentOffset >= thresholdPx && !state.isRefreshing) {
                    state.isRefreshing = true
                    onRefresh()
                }
                state.contentOffset = if (state.isRefreshing) restPx else 0f
                return Velocity.Zero
            }
        }
    }
    Box(modifier.nestedScroll(connection)) {
        Box(Modifier.graphicsLayer { translationY = state.contentOffset }) { content() }
        indicator(state, Modifier, refreshThreshold)
    }
}
