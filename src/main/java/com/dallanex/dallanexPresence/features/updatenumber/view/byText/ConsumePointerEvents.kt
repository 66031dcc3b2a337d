/*
 * Swallows all pointer input by looping until its coroutine is cancelled and consuming each
 * change.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/** Consumes pointer events on the initial pass. */
internal suspend fun AwaitPointerEventScope.consumePointerEvents() {
    while (true) {
        // The Initial pass reaches ancestors before descendants, so this consumption happens
        // first.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    }
}
