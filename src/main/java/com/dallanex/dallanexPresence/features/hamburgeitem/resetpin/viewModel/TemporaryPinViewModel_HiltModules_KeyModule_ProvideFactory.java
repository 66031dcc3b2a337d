/*
 * Supplies the String key for TemporaryPinViewModel under the HiltViewModelMap.KeySet qualifier;
 * get forwards to provide, which returns the value of KeyModule.provide after checking it is not
 * null.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key makes checkNotNullFromProvides throw NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(TemporaryPinViewModel_HiltModules.KeyModule.provide());
  }

  // Lazy holder: INSTANCE is created on the first create call, exactly once, even when threads
  // race.
  private static final class InstanceHolder {
    private static final TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemporaryPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
