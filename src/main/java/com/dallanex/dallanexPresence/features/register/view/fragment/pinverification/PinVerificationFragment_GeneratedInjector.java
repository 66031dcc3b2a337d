/*
 * Declares the entry point that Hilt's fragment component uses to inject dependencies into a
 * PinVerificationFragment.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PinVerificationFragment.class
)
@GeneratedEntryPoint
public interface PinVerificationFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and assigns its injected members from the fragment component's
   * bindings.
   */
  void injectPinVerificationFragment(PinVerificationFragment pinVerificationFragment);
}
