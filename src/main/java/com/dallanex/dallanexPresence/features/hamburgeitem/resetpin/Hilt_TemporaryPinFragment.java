package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link TemporaryPinFragment}, as its processor would write it.
 */
public abstract class Hilt_TemporaryPinFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((TemporaryPinFragment_GeneratedInjector) component).injectTemporaryPinFragment(UnsafeCasts.<TemporaryPinFragment>unsafeCast(this));
  }
}
