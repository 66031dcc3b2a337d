/*
 * Builds ProfileViewModel objects for dependency injection: get pulls a CommonUseCase from the
 * stored provider and hands it to newInstance, which calls the constructor, so each call yields a
 * new view model.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // Held unresolved, so the use case is requested only when get runs.
  private final Provider<CommonUseCase> commonUseCaseProvider;

  public ProfileViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(commonUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider) {
    return new ProfileViewModel_Factory(commonUseCaseProvider);
  }

  // Static, so code that already holds a CommonUseCase can build the view model without a factory
  // instance.
  public static ProfileViewModel newInstance(CommonUseCase commonUseCase) {
    return new ProfileViewModel(commonUseCase);
  }
}
