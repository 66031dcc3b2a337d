package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link UpdatePhoneNumberFragment}, as its processor would write it.
 */
public abstract class Hilt_UpdatePhoneNumberFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((UpdatePhoneNumberFragment_GeneratedInjector) component).injectUpdatePhoneNumberFragment(UnsafeCasts.<UpdatePhoneNumberFragment>unsafeCast(this));
  }
}
