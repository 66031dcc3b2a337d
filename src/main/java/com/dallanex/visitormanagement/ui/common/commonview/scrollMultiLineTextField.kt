/*
 * Suspends until the jump finishes, so callers must run it from a coroutine; a null scroll state
 * makes it return at once.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.ScrollState

import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState

/**
 * Scrolls [scrollState], if present, to [TextFieldState.scrollToPosition] without animation.
 */
suspend fun scrollMultiLineTextField(
    scrollState: ScrollState?,
    state: TextFieldState,
) {
    scrollState?.scrollTo(state.scrollToPosition.toInt())
}
