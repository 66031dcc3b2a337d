/*
 * Creates ConfirmPinViewModel objects for dependency injection from a CommonUseCase provider and a
 * CoroutineDispatcher provider bound under the IoDispatcher qualifier. Construction only stores
 * the providers. Each get call resolves both and passes them to newInstance, which runs the
 * constructor and returns a new view model.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel;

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
public final class ConfirmPinViewModel_Factory implements Factory<ConfirmPinViewModel> {
  // Not resolved here, so no use case is requested until the first get.
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ConfirmPinViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ConfirmPinViewModel get() {
    // The use case comes first and the dispatcher second, matching the constructor's parameter
    // order.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry that wraps the two providers without calling either.
  public static ConfirmPinViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConfirmPinViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static ConfirmPinViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ConfirmPinViewModel(commonUseCase, ioDispatcher);
  }
}
