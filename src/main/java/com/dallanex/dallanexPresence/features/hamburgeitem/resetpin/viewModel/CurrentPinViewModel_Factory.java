/*
 * Produces CurrentPinViewModel objects for dependency injection from two providers: one for
 * CommonUseCase and one for the CoroutineDispatcher tied to the IoDispatcher qualifier. Neither is
 * resolved at construction. get fetches both on every call and forwards them to newInstance, so no
 * view model is reused between calls.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.dallanex.dallanexPresence.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurrentPinViewModel_Factory implements Factory<CurrentPinViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Must be the binding with the IoDispatcher qualifier, which is recorded in the metadata
  // annotation on the class.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CurrentPinViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CurrentPinViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static CurrentPinViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CurrentPinViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Static, so callers that already hold both dependencies can skip the providers.
  public static CurrentPinViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new CurrentPinViewModel(commonUseCase, ioDispatcher);
  }
}
