package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState

/**
 * Selection callback used by GlimpseComposeUi: switches the selected
 * index to 1 when the "showzone" item is picked.
 */
public class ShowZoneSearchHandler(private val selectedIndex: MutableState<Int>) : Function1<String, Unit> {

  override fun invoke(str: String) {
    // Exact, case-sensitive match; any other string leaves the selected index unchanged.
    if (str == "showzone") {
      selectedIndex.value = 1
    }
  }
}
