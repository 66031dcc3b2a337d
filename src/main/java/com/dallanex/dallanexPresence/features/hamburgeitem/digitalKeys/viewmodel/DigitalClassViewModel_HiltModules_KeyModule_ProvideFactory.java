/*
 * Provides the string key that places DigitalClassViewModel in Hilt's view model key set, obtained
 * from DigitalClassViewModel_HiltModules.KeyModule.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, since the factory has no state to vary.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException when KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(DigitalClassViewModel_HiltModules.KeyModule.provide());
  }

  // Class initialization of this holder creates INSTANCE once, on first use.
  private static final class InstanceHolder {
    private static final DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalClassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
