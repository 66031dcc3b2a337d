/*
 * Creates NotificationViewModel objects for Dagger from a CommonUseCase provider and an
 * IoDispatcher-qualified CoroutineDispatcher provider. The create method stores both providers.
 * Each get call pulls a value from each provider and hands the pair to newInstance, so every call
 * yields a separate view model. The static newInstance can also build one from values that are
 * already resolved.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel;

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
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Dispatcher binding picked by the IoDispatcher qualifier declared on the class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NotificationViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Both providers are queried again on each call, so the scoping of those providers decides
    // whether dependencies are reused.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static NotificationViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new NotificationViewModel(commonUseCase, ioDispatcher);
  }
}
