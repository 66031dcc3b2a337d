/*
 * Creates SplashViewModel objects for Dagger. It stores two providers, resolves them on each get()
 * call and passes the results to newInstance, which invokes the view model constructor. The
 * dispatcher is taken from the binding carrying the IoDispatcher qualifier named in the metadata.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel;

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
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Provides the dispatcher bound under the IoDispatcher qualifier rather than another dispatcher
   * binding.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SplashViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are queried per call, so each result is a new view model; whether its
    // dependencies are shared depends on how they are bound.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SplashViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model directly when the caller already holds both dependencies.
   */
  public static SplashViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new SplashViewModel(commonUseCase, ioDispatcher);
  }
}
