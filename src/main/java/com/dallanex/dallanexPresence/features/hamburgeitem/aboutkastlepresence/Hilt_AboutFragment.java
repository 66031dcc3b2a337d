package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link AboutFragment}, as its processor would write it.
 */
public abstract class Hilt_AboutFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((AboutFragment_GeneratedInjector) component).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
  }
}
