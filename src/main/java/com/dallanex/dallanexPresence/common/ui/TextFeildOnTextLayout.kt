/*
 * Singleton no-op handler: invoke discards the TextLayoutResult it is given.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.text.TextLayoutResult

internal object TextFeildOnTextLayout : (TextLayoutResult) -> Unit {
  override fun invoke(result: TextLayoutResult) {
  }
}
