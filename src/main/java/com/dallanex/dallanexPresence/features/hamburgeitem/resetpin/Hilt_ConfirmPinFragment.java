package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ConfirmPinFragment}, as its processor would write it.
 */
public abstract class Hilt_ConfirmPinFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ConfirmPinFragment_GeneratedInjector) component).injectConfirmPinFragment(UnsafeCasts.<ConfirmPinFragment>unsafeCast(this));
  }
}
