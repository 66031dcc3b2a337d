package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.Composable
import com.dallanex.dallanexPresence.common.ui.troubleSnackBarErrorUI
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel

/**
 * Composable content used by GlimpseComposeUi. Renders the
 * shared `troubleSnackBarErrorUI` block with a [RefreshResetAction]
 * hooked up to the view model.
 */
public class TroubleSnackBarContent(private val viewModel: GlimpseViewModel) {

  @Composable
  public operator fun invoke() {
    // A new RefreshResetAction is created on each recomposition, holding only the view model
    // reference.
    troubleSnackBarErrorUI(RefreshResetAction(viewModel))
  }
}
