package com.dallanex.dallanexPresence.features.register.view.fragment.setpin;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link SetPinFragment}, as its processor would write it.
 */
public abstract class Hilt_SetPinFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((SetPinFragment_GeneratedInjector) component).injectSetPinFragment(UnsafeCasts.<SetPinFragment>unsafeCast(this));
  }
}
