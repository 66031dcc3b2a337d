package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link PinVerificationFragment}, as its processor would write it.
 */
public abstract class Hilt_PinVerificationFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((PinVerificationFragment_GeneratedInjector) component).injectPinVerificationFragment(UnsafeCasts.<PinVerificationFragment>unsafeCast(this));
  }
}
