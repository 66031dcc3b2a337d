/*
 * Supplies the string key under which UpdatePhoneNumberViewModel is entered in Hilt's ViewModel
 * key set, as the HiltViewModelMap.KeySet qualifier marks. The factory has no state, so get just
 * delegates to provide.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel;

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
public final class UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create call returns the same shared instance, because there are no fields to differ.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a missing key fails
    // here.
    return Preconditions.checkNotNullFromProvides(UpdatePhoneNumberViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatePhoneNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
