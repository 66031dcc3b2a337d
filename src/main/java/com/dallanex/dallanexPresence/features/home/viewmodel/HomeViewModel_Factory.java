/*
 * Produces HomeViewModel objects for Dagger out of a CommonUseCase provider and an
 * IoDispatcher-qualified CoroutineDispatcher provider. The providers are held from create or the
 * constructor and read once per get. Their values go to newInstance, which callers can also use
 * directly to build a view model from ready values.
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
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Calls the constructor directly with no null checks, so whatever the two arguments hold reaches
   * the view model unchanged.
   */
  public static HomeViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new HomeViewModel(commonUseCase, ioDispatcher);
  }
}
