package com.dallanex.dallanexPresence.features.mykastletab;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link MykastleTabFragment}, as its processor would write it.
 */
public abstract class Hilt_MykastleTabFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((MykastleTabFragment_GeneratedInjector) component).injectMykastleTabFragment(UnsafeCasts.<MykastleTabFragment>unsafeCast(this));
  }
}
