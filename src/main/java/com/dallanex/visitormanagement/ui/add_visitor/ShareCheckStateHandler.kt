/*
 * Writes each Boolean it is called with into the shared MutableState, so Compose readers of that
 * state recompose.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

class ShareCheckStateHandler(val shareCheckState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        shareCheckState.value = it
    }

}
