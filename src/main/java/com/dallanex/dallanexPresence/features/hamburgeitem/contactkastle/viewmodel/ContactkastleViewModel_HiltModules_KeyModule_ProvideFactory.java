/*
 * Provides the key string that enters ContactkastleViewModel into Hilt's view model key set, taken
 * from ContactkastleViewModel_HiltModules.KeyModule.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel;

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
public final class ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance, because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(ContactkastleViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built lazily and only once, when this holder class is first initialized.
  private static final class InstanceHolder {
    private static final ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactkastleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
