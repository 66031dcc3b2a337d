package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState

internal class ScrollToEmailPosition(
    private val emailState: MutableState<EmailState>,
    private val scrollState: ScrollState,
) : (LayoutCoordinates) -> Unit {
    /**
     * Adds the current scroll so the stored offset stays fixed as the form scrolls, e.g. root y
     * 1000, scroll 300 gives 1000 - 900 + 300 + 200 = 600.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Remember the scroll offset for this field from its root position and the current scroll
        emailState.value.scrollToPosition =
            coordinates.positionInRoot().y - 900 +
                scrollState.value + 200
    }
}
