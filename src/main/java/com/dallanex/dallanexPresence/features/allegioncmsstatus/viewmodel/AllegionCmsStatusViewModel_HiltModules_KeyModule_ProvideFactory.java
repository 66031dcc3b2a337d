/*
 * Supplies the String key under which AllegionCmsStatusViewModel is entered in Hilt's view model
 * key set, as the HiltViewModelMap.KeySet qualifier shows. The key comes from
 * AllegionCmsStatusViewModel_HiltModules.KeyModule.provide and is checked for null. The factory
 * has no state, so create returns one instance held in a holder class.
 */
package com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel;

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
public final class AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AllegionCmsStatusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllegionCmsStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
