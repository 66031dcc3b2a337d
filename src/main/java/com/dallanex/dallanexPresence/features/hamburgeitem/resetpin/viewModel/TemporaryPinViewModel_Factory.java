/*
 * Builds TemporaryPinViewModel objects for dependency injection. It keeps a CommonUseCase provider
 * and a provider for the CoroutineDispatcher bound under the IoDispatcher qualifier. get resolves
 * each provider once per call and hands the results to newInstance, which invokes the constructor,
 * so every call returns a fresh view model.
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
public final class TemporaryPinViewModel_Factory implements Factory<TemporaryPinViewModel> {
  // Stored unresolved; the use case is only requested inside get.
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TemporaryPinViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TemporaryPinViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  // Static factory method that wraps the given providers without calling either of them.
  public static TemporaryPinViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TemporaryPinViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static TemporaryPinViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new TemporaryPinViewModel(commonUseCase, ioDispatcher);
  }
}
