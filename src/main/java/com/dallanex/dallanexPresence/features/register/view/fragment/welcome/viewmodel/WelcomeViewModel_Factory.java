/*
 * Builds a WelcomeViewModel from a CommonUseCase and a CoroutineDispatcher. Per the
 * @QualifierMetadata, the dispatcher is bound under the IoDispatcher qualifier. The injection
 * graph keeps one factory made by create, and each get call pulls values from both providers and
 * hands them to newInstance, the only place in this class that calls the constructor.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel;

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
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WelcomeViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Both providers are read again on every call, use case first. Whether two ViewModels share
    // these objects therefore depends on how those bindings are scoped.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WelcomeViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static WelcomeViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new WelcomeViewModel(commonUseCase, ioDispatcher);
  }
}
