/*
 * Supplies the String key under which Hilt's ViewModel map, via the HiltViewModelMap.KeySet
 * qualifier, records AdvanceUserSettingsViewModel, taking it from
 * AdvanceUserSettingsViewModel_HiltModules.KeyModule.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, created when InstanceHolder is first loaded; sharing works
   * because the factory holds no state.
   */
  public static AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AdvanceUserSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvanceUserSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
