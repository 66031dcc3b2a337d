package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel

/**
 * Callback passed to `troubleSnackBarErrorUI`; sets
 * `viewModel.pullToRefreshLoading.value` to false.
 */
public class RefreshResetAction(private val viewModel: GlimpseViewModel) : Function0<Unit> {

  override fun invoke() {
    // Only clears the loading flag; no refresh is started from here.
    viewModel.pullToRefreshLoading.value = false
  }
}
