package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the initial country id state, starting at 2. */
internal object CustomTextFieldCountryIdState : () -> MutableState<Int> {
  /**
   * Each call returns a fresh state holding 2, not a shared one.
   */
  override fun invoke(): MutableState<Int> = mutableStateOf(2)
}
