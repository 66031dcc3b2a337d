package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link DigitalKeysFragment}, as its processor would write it.
 */
public abstract class Hilt_DigitalKeysFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((DigitalKeysFragment_GeneratedInjector) component).injectDigitalKeysFragment(UnsafeCasts.<DigitalKeysFragment>unsafeCast(this));
  }
}
