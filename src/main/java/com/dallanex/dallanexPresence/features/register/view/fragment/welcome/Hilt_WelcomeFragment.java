package com.dallanex.dallanexPresence.features.register.view.fragment.welcome;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link WelcomeFragment}, as its processor would write it.
 */
public abstract class Hilt_WelcomeFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((WelcomeFragment_GeneratedInjector) component).injectWelcomeFragment(UnsafeCasts.<WelcomeFragment>unsafeCast(this));
  }
}
