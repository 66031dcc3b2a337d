/*
 * Supplies the String key that registers GlimpseViewModel in Hilt's view model key set, which the
 * HiltViewModelMap.KeySet qualifier marks. The key comes from
 * GlimpseViewModel_HiltModules.KeyModule.provide and is checked for null. Because the factory has
 * no state, create always returns one shared instance from a lazily loaded holder.
 */
package com.dallanex.dallanexPresence.features.glimpse.viewmodel;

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
public final class GlimpseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlimpseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GlimpseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GlimpseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlimpseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
