/*
 * Feeds ParkingViewModel's string key into Hilt's view-model key set, which the KeySet qualifier
 * marks. The create method hands back one lazily built shared instance. The get method delegates
 * to provide, which returns ParkingViewModel_HiltModules.KeyModule.provide checked for null.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ParkingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParkingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module triggers a NullPointerException here instead of passing null into the
    // graph.
    return Preconditions.checkNotNullFromProvides(ParkingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holding INSTANCE in a nested class delays its construction until create first touches it, and
   * class loading makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ParkingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
