package com.dallanex.dallanexPresence.features.glimpse.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link GlimpseFragment}, as its processor would write it.
 */
public abstract class Hilt_GlimpseFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((GlimpseFragment_GeneratedInjector) component).injectGlimpseFragment(UnsafeCasts.<GlimpseFragment>unsafeCast(this));
  }
}
