/*
 * Produces SetPinViewModel objects for Dagger. Two providers are stored at construction, resolved
 * on each get() call, and passed to newInstance, which runs the view model constructor. The
 * dispatcher is the one bound with the IoDispatcher qualifier listed in the metadata.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel;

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
public final class SetPinViewModel_Factory implements Factory<SetPinViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Holds the dispatcher binding qualified by IoDispatcher, not an unqualified dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetPinViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetPinViewModel get() {
    // Each call queries both providers and creates a fresh view model; sharing of the use case or
    // dispatcher is decided by their own bindings.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static SetPinViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetPinViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the view model straight from already resolved dependencies, bypassing the
   * providers.
   */
  public static SetPinViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new SetPinViewModel(commonUseCase, ioDispatcher);
  }
}
