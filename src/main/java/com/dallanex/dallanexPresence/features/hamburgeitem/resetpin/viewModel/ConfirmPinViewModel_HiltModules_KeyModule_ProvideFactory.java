/*
 * Supplies the String key for ConfirmPinViewModel under the HiltViewModelMap.KeySet qualifier; get
 * delegates to provide, which returns the value of KeyModule.provide after a null check.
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
public final class ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module raises NullPointerException here instead of reaching the key set.
    return Preconditions.checkNotNullFromProvides(ConfirmPinViewModel_HiltModules.KeyModule.provide());
  }

  // Lazy holder: INSTANCE is created once, when create first reads it, even if several threads
  // call create.
  private static final class InstanceHolder {
    private static final ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
