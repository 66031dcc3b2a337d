/*
 * Builds ElevatorPrefrencesViewModel objects for Dagger from two providers: a CommonUseCase and a
 * CoroutineDispatcher bound under the IoDispatcher qualifier. The create method wraps the
 * providers. Each get call asks both providers for a value and passes them to newInstance. A new
 * view model comes back on every call, and whether the dependencies are shared depends on how
 * those providers are scoped.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel;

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
public final class ElevatorPrefrencesViewModel_Factory implements Factory<ElevatorPrefrencesViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Gives the dispatcher bound with the IoDispatcher qualifier that is named in the annotation on
   * this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ElevatorPrefrencesViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ElevatorPrefrencesViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ElevatorPrefrencesViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ElevatorPrefrencesViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, without going
   * through the providers.
   */
  public static ElevatorPrefrencesViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ElevatorPrefrencesViewModel(commonUseCase, ioDispatcher);
  }
}
