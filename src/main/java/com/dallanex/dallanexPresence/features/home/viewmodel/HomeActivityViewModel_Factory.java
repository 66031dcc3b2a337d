/*
 * Builds HomeActivityViewModel objects for Dagger from two providers: a CommonUseCase and a
 * CoroutineDispatcher carrying the IoDispatcher qualifier recorded in QualifierMetadata. create
 * wraps the two providers in a factory, get draws one value from each provider on every call, and
 * newInstance passes those values straight to the constructor, so each get yields a separate view
 * model.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel;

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
public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeActivityViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // Providers are asked left to right, use case first; if that provider throws, the dispatcher
    // is never fetched.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeActivityViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeActivityViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static HomeActivityViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new HomeActivityViewModel(commonUseCase, ioDispatcher);
  }
}
