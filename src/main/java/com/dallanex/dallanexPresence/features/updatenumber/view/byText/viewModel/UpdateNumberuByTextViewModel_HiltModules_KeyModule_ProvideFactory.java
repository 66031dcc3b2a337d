/*
 * Supplies the String key under which UpdateNumberuByTextViewModel is registered in the Hilt
 * view-model key set, as the qualifier metadata records. The key comes from
 * UpdateNumberuByTextViewModel_HiltModules.KeyModule.provide(), and checkNotNullFromProvides
 * rejects a null result. A single stateless factory instance is shared through a holder class.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel;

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
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateNumberuByTextViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initialises this holder only on the first create() call, which makes the shared
  // instance both lazy and thread-safe.
  private static final class InstanceHolder {
    private static final UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateNumberuByTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
