package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block passed to `clearAndSetSemantics` in the multi-line text field. */
internal object CustomMultiLineTextFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
  /**
   * Sets no properties, so clearAndSetSemantics leaves this node with no semantics.
   */
  override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
