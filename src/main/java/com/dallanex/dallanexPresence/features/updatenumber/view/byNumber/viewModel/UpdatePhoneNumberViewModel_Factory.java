/*
 * Builds an UpdatePhoneNumberViewModel from a CommonUseCase and a CoroutineDispatcher. Per the
 * @QualifierMetadata, the dispatcher is bound under the IoDispatcher qualifier. The injection
 * graph keeps one factory made by create, and each get call pulls values from both providers and
 * passes them to newInstance, the only place in this class that calls the constructor.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel;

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
public final class UpdatePhoneNumberViewModel_Factory implements Factory<UpdatePhoneNumberViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdatePhoneNumberViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UpdatePhoneNumberViewModel get() {
    // Both providers are read again on every call, use case first, in the constructor's parameter
    // order. Whether ViewModels share these objects depends on how the bindings are scoped.
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static UpdatePhoneNumberViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdatePhoneNumberViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  public static UpdatePhoneNumberViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new UpdatePhoneNumberViewModel(commonUseCase, ioDispatcher);
  }
}
