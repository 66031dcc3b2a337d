/*
 * Declares the entry point through which Hilt's fragment component injects dependencies into a
 * SplashFragment.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SplashFragment.class
)
@GeneratedEntryPoint
public interface SplashFragment_GeneratedInjector {
  /**
   * Sets the given fragment's injected members from the fragment component's bindings.
   */
  void injectSplashFragment(SplashFragment splashFragment);
}
