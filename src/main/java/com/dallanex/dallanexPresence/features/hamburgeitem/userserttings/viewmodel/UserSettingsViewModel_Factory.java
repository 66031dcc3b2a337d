/*
 * Builds UserSettingsViewModel objects for Dagger: it holds two providers, and each get() resolves
 * a CommonUseCase and the IoDispatcher-qualified dispatcher, then hands both to newInstance.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata(
        "com.dallanex.dallanexPresence.di.IoDispatcher"
)
@DaggerGenerated
public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Yields the dispatcher bound under the IoDispatcher qualifier listed in the class annotation.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UserSettingsViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Both providers are queried on every call, so whether their values are reused depends on how
   * those bindings are scoped.
   */
  @Override
  public UserSettingsViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until get() runs.
   */
  public static UserSettingsViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserSettingsViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Constructs directly from already-resolved arguments, skipping the providers.
   */
  public static UserSettingsViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new UserSettingsViewModel(commonUseCase, ioDispatcher);
  }
}
