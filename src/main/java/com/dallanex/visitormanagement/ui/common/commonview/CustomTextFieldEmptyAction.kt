package com.dallanex.visitormanagement.ui.common.commonview

/** Empty `() -> Unit` callback used by the text field. */
internal object CustomTextFieldEmptyAction : () -> Unit {
  /**
   * A singleton that does nothing, so every caller gets the same instance.
   */
  override fun invoke() = Unit
}
