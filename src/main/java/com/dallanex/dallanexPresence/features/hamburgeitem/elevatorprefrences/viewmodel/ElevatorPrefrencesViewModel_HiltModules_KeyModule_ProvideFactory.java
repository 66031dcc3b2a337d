/*
 * Supplies the string key for ElevatorPrefrencesViewModel to Hilt's view-model key set, as the
 * KeySet qualifier marks. The create method returns one shared instance. Both get and provide
 * return the value of ElevatorPrefrencesViewModel_HiltModules.KeyModule.provide after a non-null
 * check.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null, because a provides method may not
    // yield null.
    return Preconditions.checkNotNullFromProvides(ElevatorPrefrencesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create reads it, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElevatorPrefrencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
