/*
 * Builds RegisterViewModel objects for Dagger from a CommonUseCase provider and an
 * IoDispatcher-qualified CoroutineDispatcher provider. The providers stored by create or the
 * constructor are each read once per get call, and newInstance passes the resulting values to the
 * view model's constructor.
 */
package com.dallanex.dallanexPresence.features.register.view.activity;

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
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RegisterViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RegisterViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only wraps the providers; nothing is read from them until get runs, so a failing provider
   * shows up at view model creation, not here.
   */
  public static RegisterViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RegisterViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static RegisterViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new RegisterViewModel(commonUseCase, ioDispatcher);
  }
}
