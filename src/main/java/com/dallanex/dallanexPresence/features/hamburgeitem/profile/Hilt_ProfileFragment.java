package com.dallanex.dallanexPresence.features.hamburgeitem.profile;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ProfileFragment}, as its processor would write it.
 */
public abstract class Hilt_ProfileFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ProfileFragment_GeneratedInjector) component).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
  }
}
