/*
 * Builds ContactkastleViewModel instances from a CommonUseCase provider and a CoroutineDispatcher
 * provider qualified as IoDispatcher. The static create wraps the two providers in a factory; get
 * reads each provider once per call and passes the values to newInstance, which runs the
 * constructor.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel;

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
public final class ContactkastleViewModel_Factory implements Factory<ContactkastleViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Bound through the IoDispatcher qualifier, so it resolves that specific dispatcher binding.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ContactkastleViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ContactkastleViewModel get() {
    // Each call queries both providers afresh; reuse of the use case or dispatcher follows their
    // own scoping.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ContactkastleViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ContactkastleViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Direct construction path for callers that already hold both values.
  public static ContactkastleViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ContactkastleViewModel(commonUseCase, ioDispatcher);
  }
}
