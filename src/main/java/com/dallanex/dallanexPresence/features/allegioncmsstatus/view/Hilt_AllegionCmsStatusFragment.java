package com.dallanex.dallanexPresence.features.allegioncmsstatus.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link AllegionCmsStatusFragment}, as its processor would write it.
 */
public abstract class Hilt_AllegionCmsStatusFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((AllegionCmsStatusFragment_GeneratedInjector) component).injectAllegionCmsStatusFragment(UnsafeCasts.<AllegionCmsStatusFragment>unsafeCast(this));
  }
}
