/*
 * Supplies the string key under which VerifyNumberViewModel is entered in Hilt's ViewModel key
 * set, as the HiltViewModelMap.KeySet qualifier marks. The factory holds no state, so get just
 * delegates to provide.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view;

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
public final class VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first use, so the single instance is created lazily and
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a missing key fails
    // here.
    return Preconditions.checkNotNullFromProvides(VerifyNumberViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
