/*
 * Computes a scroll target for the phone field from its root position and the scroll offset, and
 * stores it on the phone state.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState

fun phoneScrollPosition(
    phoneState: MutableState<PhoneNumberState>,
    scrollState: ScrollState,
    layoutCoordinates: LayoutCoordinates
) {
    val globalPosition = layoutCoordinates.positionInRoot()
    // This is the name-field formula plus 200. For example, y 1200 with scroll 300 gives 1200 -
    // 900 + 300 + 200 = 800.
    val top = globalPosition.y - 900 + scrollState.value + 200
    phoneState.value.scrollToPosition = top

}
