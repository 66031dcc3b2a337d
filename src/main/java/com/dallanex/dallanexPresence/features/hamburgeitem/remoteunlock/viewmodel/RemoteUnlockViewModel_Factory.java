/*
 * Builds RemoteUnlockViewModel objects for dependency injection from two providers: one for a
 * CommonUseCase and one for a CoroutineDispatcher bound under the IoDispatcher qualifier. The
 * constructor and create only store the providers. get resolves both at call time and passes the
 * values to newInstance, so each call yields a new view model.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel;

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
public final class RemoteUnlockViewModel_Factory implements Factory<RemoteUnlockViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Carries the dispatcher bound to the IoDispatcher qualifier, not an unqualified
  // CoroutineDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoteUnlockViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoteUnlockViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static RemoteUnlockViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoteUnlockViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Static path for callers that already hold both dependencies; the arguments reach the
  // constructor in the same order.
  public static RemoteUnlockViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new RemoteUnlockViewModel(commonUseCase, ioDispatcher);
  }
}
