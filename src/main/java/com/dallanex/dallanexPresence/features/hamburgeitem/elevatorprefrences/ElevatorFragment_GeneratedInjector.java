/*
 * Declares a Hilt entry point in the fragment component whose single method lets that component
 * inject the dependencies an ElevatorFragment asks for.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ElevatorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ElevatorFragment_GeneratedInjector {
  void injectElevatorFragment(ElevatorFragment elevatorFragment);
}
