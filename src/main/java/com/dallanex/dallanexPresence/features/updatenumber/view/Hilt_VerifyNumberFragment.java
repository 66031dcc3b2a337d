package com.dallanex.dallanexPresence.features.updatenumber.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link VerifyNumberFragment}, as its processor would write it.
 */
public abstract class Hilt_VerifyNumberFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((VerifyNumberFragment_GeneratedInjector) component).injectVerifyNumberFragment(UnsafeCasts.<VerifyNumberFragment>unsafeCast(this));
  }
}
