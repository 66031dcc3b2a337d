/*
 * Empty semantics block that adds no properties and does nothing when invoked.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CustomTextHintSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
