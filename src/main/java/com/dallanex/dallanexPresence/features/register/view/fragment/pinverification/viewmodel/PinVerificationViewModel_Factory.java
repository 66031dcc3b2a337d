/*
 * Builds PinVerificationViewModel objects for Dagger. The factory holds two providers, resolves
 * both on every get() call and hands the results to newInstance, which calls the view model
 * constructor. The dispatcher comes from the binding marked with the IoDispatcher qualifier named
 * in the metadata.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata("com.dallanex.dallanexPresence.di.IoDispatcher")
@ScopeMetadata
public final class PinVerificationViewModel_Factory implements Factory<PinVerificationViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier, so the view model receives
   * that one rather than some other dispatcher binding.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PinVerificationViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PinVerificationViewModel get() {
    // Both providers are asked afresh on each call, so every call returns a new view model;
    // whether the use case and dispatcher are shared depends on their own bindings.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static PinVerificationViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PinVerificationViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Direct constructor call kept separate so callers that already hold the dependencies can skip
   * the providers.
   */
  public static PinVerificationViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new PinVerificationViewModel(commonUseCase, ioDispatcher);
  }
}
