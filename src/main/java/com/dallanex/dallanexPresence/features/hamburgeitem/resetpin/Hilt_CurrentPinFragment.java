package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link CurrentPinFragment}, as its processor would write it.
 */
public abstract class Hilt_CurrentPinFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((CurrentPinFragment_GeneratedInjector) component).injectCurrentPinFragment(UnsafeCasts.<CurrentPinFragment>unsafeCast(this));
  }
}
