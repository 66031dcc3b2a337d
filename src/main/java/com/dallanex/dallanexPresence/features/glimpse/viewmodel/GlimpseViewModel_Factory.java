/*
 * Creates GlimpseViewModel instances for Dagger from a CommonUseCase and a CoroutineDispatcher
 * qualified by IoDispatcher. The factory stores only the two providers. Each get resolves both
 * again and passes them to the static newInstance, which calls the view model's constructor, so a
 * new view model comes back every time.
 */
package com.dallanex.dallanexPresence.features.glimpse.viewmodel;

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
    "rawtypes"
})
public final class GlimpseViewModel_Factory implements Factory<GlimpseViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Must yield the IoDispatcher-qualified dispatcher; it is passed as the view model's second
  // constructor argument.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GlimpseViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GlimpseViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static GlimpseViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GlimpseViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Callable without a factory when both dependencies are already resolved.
  public static GlimpseViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new GlimpseViewModel(commonUseCase, ioDispatcher);
  }
}
