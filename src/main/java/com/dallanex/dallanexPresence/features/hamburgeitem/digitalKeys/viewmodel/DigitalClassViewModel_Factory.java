/*
 * Builds DigitalClassViewModel instances from a CommonUseCase provider and a CoroutineDispatcher
 * provider under the IoDispatcher qualifier. create wraps the providers; get takes one value from
 * each and forwards them to newInstance, which invokes the constructor.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel;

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
    "KotlinInternalInJava",
    "cast"
})
public final class DigitalClassViewModel_Factory implements Factory<DigitalClassViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Resolves the dispatcher bound with the IoDispatcher qualifier rather than any unqualified one.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DigitalClassViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DigitalClassViewModel get() {
    // Both providers are queried on each call, so sharing of instances depends on the providers'
    // scoping.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static DigitalClassViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DigitalClassViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Constructs the view model from values the caller already has, bypassing providers.
  public static DigitalClassViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new DigitalClassViewModel(commonUseCase, ioDispatcher);
  }
}
