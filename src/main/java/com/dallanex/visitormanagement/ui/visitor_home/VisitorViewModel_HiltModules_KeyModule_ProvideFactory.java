/*
 * Supplies a String from VisitorViewModel_HiltModules.KeyModule.provide() and rejects null. The
 * value is bound under the HiltViewModelMap.KeySet qualifier shown in the metadata.
 */
package com.dallanex.visitormanagement.ui.visitor_home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VisitorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VisitorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no inputs, so the key string depends only on KeyModule.provide(); a null from it fails
   * here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VisitorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VisitorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VisitorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
