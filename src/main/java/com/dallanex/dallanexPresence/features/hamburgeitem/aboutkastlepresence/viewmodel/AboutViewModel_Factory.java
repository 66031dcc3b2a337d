/*
 * Builds AboutViewModel instances from two providers: a CommonUseCase and a CoroutineDispatcher
 * bound under the IoDispatcher qualifier. create stores the providers, and get pulls one value
 * from each and hands them to newInstance, which calls the constructor.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel;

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
public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  // Supplies the dispatcher bound with the IoDispatcher qualifier, not an unqualified
  // CoroutineDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AboutViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AboutViewModel get() {
    // Asks both providers on every call, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AboutViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  // Builds the view model straight from ready values, without any provider.
  public static AboutViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new AboutViewModel(commonUseCase, ioDispatcher);
  }
}
