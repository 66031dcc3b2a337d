/*
 * Returns the string key under which Hilt's view model map registers ValidateUserViewModel,
 * obtained from KeyModule.provide(). The factory has no state and is handed out as a single lazily
 * created instance.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@ScopeMetadata
public final class ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException when KeyModule.provide() yields null, keeping null out of the
    // key set.
    return Preconditions.checkNotNullFromProvides(ValidateUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the one instance is created only when create() first reads this nested class.
   */
  private static final class InstanceHolder {
    private static final ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
