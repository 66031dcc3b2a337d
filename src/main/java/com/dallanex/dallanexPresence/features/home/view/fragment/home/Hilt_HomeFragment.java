package com.dallanex.dallanexPresence.features.home.view.fragment.home;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link HomeFragment}, as its processor would write it.
 */
public abstract class Hilt_HomeFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((HomeFragment_GeneratedInjector) component).injectHomeFragment(UnsafeCasts.<HomeFragment>unsafeCast(this));
  }
}
