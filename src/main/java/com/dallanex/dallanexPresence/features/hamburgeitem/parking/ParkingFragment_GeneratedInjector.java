/*
 * Declares the Hilt entry point in the fragment component that injects the dependencies of a
 * ParkingFragment.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ParkingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ParkingFragment_GeneratedInjector {
  void injectParkingFragment(ParkingFragment parkingFragment);
}
