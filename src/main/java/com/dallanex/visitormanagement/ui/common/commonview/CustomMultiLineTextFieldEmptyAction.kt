package com.dallanex.visitormanagement.ui.common.commonview

/** Empty `() -> Unit` callback used by the multi-line text field. */
internal object CustomMultiLineTextFieldEmptyAction : () -> Unit {
  /**
   * A singleton that does nothing, so every caller gets the same instance.
   */
  override fun invoke() = Unit
}
