package com.dallanex.visitormanagement.ui.common.commonview

/** Empty `(String, Int) -> Unit` callback that ignores its arguments. */
internal object CustomTextFieldIgnoredInput : (String, Int) -> Unit {
  /**
   * Discards the text and number; one shared instance serves every caller.
   */
  override fun invoke(ignoredText: String, ignoredNumber: Int) = Unit
}
