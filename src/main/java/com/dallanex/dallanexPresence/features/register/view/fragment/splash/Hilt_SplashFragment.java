package com.dallanex.dallanexPresence.features.register.view.fragment.splash;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link SplashFragment}, as its processor would write it.
 */
public abstract class Hilt_SplashFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((SplashFragment_GeneratedInjector) component).injectSplashFragment(UnsafeCasts.<SplashFragment>unsafeCast(this));
  }
}
