/*
 * Declares the entry point Hilt's fragment component uses to inject dependencies into a
 * SetPinFragment.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SetPinFragment.class
)
@GeneratedEntryPoint
public interface SetPinFragment_GeneratedInjector {
  /**
   * Assigns the given fragment's injected members from bindings in the fragment component.
   */
  void injectSetPinFragment(SetPinFragment setPinFragment);
}
