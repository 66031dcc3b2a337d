/*
 * Creates AllegionCmsStatusViewModel instances for Dagger from a CommonUseCase and a
 * CoroutineDispatcher. The dispatcher is the binding qualified by IoDispatcher, as the qualifier
 * metadata records. Every get call resolves both providers again and hands the results to
 * newInstance, which calls the view model's constructor, so this class never reuses an instance.
 */
package com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel;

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
public final class AllegionCmsStatusViewModel_Factory implements Factory<AllegionCmsStatusViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Provides the dispatcher bound under the IoDispatcher qualifier, which becomes the view model's
  // second constructor argument.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AllegionCmsStatusViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AllegionCmsStatusViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static AllegionCmsStatusViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AllegionCmsStatusViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Static so a view model can be built from values already resolved, without creating the
  // factory.
  public static AllegionCmsStatusViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new AllegionCmsStatusViewModel(commonUseCase, ioDispatcher);
  }
}
