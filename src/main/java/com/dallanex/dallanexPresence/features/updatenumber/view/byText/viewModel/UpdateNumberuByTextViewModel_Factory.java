/*
 * Builds UpdateNumberuByTextViewModel instances for dependency injection. The factory holds two
 * providers: one for CommonUseCase and one for the CoroutineDispatcher qualified as the IO
 * dispatcher. Each get() call pulls a value from both providers and passes them to the view model
 * constructor through newInstance. The scope metadata is empty, so nothing is cached and each call
 * produces a new view model.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel;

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
public final class UpdateNumberuByTextViewModel_Factory implements Factory<UpdateNumberuByTextViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdateNumberuByTextViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Both providers are asked again on every call, so the view model receives whatever they return
  // at that moment.
  @Override
  public UpdateNumberuByTextViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static UpdateNumberuByTextViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdateNumberuByTextViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Public and static, so code that already holds both values can build the view model without
  // going through the providers.
  public static UpdateNumberuByTextViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new UpdateNumberuByTextViewModel(commonUseCase, ioDispatcher);
  }
}
