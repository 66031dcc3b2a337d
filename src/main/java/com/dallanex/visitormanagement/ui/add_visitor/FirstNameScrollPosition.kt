/*
 * Computes a scroll target for the first name field from its root-relative position and the
 * current scroll offset, and stores it on the field's state.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState

fun firstNameScrollPosition(
    firstNameState: MutableState<FirstNameValidState>,
    scrollState: ScrollState,
    layoutCoordinates: LayoutCoordinates
) {
    val globalPosition = layoutCoordinates.positionInRoot()
    // For example, a root y of 1200 with scroll 300 gives 1200 - 900 + 300 = 600. A field near the
    // top can produce a negative value.
    val top = globalPosition.y - 900 + scrollState.value
    firstNameState.value.scrollToPosition = top

}
