package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

// When disabled, every pointer event is consumed in the initial pass so children never see it.
fun Modifier.gesturesDisabled(disabled: Boolean): Modifier {
  return if (disabled) {
    // The Unit key means the handler is not restarted; setting disabled to false drops the
    // modifier entirely.
    this.pointerInput(Unit) {
      val awaitPointerEventScope = this
      awaitPointerEventScope.awaitPointerEventScope {
        while (true) {
          awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
        }
      }
    }
  } else this
}

/**
 * Disabled controls draw at half opacity (0.5f), enabled ones at full (1.0f).
 */
fun setAlpha(disabledState: Boolean): Float {
  return if (disabledState) 0.5f else 1.0f
}
