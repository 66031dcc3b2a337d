/*
 * Declares how the fragment-level component injects dependencies into a TemporaryPinFragment;
 * injectTemporaryPinFragment takes the fragment whose injectable members get filled.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TemporaryPinFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TemporaryPinFragment_GeneratedInjector {
  void injectTemporaryPinFragment(TemporaryPinFragment temporaryPinFragment);
}
