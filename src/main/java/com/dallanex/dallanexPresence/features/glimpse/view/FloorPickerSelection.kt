package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState

/**
 * Selection callback used by GlimpseComposeUi: when "Floor" is picked,
 * hides the bottom bar and shows the floor picker bottom sheet.
 */
public class FloorPickerSelection(
  private val hideBottomBar: MutableState<Boolean>,
  private val bottomSheetVisible: MutableState<Boolean>,
  private val showFloorPickerBtn: MutableState<Boolean>,
) : Function1<String, Unit> {

  override fun invoke(str: String) {
    // Case-sensitive match on "Floor"; other strings do nothing. All three flags are only ever set
    // true here.
    if (str == "Floor") {
      hideBottomBar.value = true
      showFloorPickerBtn.value = true
      bottomSheetVisible.value = true
    }
  }
}
