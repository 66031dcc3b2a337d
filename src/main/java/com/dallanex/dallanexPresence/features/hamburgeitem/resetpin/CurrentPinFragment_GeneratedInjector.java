/*
 * Declares how the fragment-level component injects dependencies into a CurrentPinFragment;
 * injectCurrentPinFragment takes the fragment whose injectable members get filled.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CurrentPinFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CurrentPinFragment_GeneratedInjector {
  void injectCurrentPinFragment(CurrentPinFragment currentPinFragment);
}
