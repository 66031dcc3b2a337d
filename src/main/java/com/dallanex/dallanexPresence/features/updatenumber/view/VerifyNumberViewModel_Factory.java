/*
 * Builds a VerifyNumberViewModel from one CommonUseCase; the empty @QualifierMetadata means that
 * dependency carries no qualifier. create wraps the provider once, and each get call reads it anew
 * and passes the value to newInstance, the only caller of the constructor here.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VerifyNumberViewModel_Factory implements Factory<VerifyNumberViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  public VerifyNumberViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
  }

  @Override
  public VerifyNumberViewModel get() {
    // Because the provider is read on each call, the use case is shared across ViewModels only if
    // its binding is scoped.
    return newInstance(commonUseCaseProvider.get());
  }

  public static VerifyNumberViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider) {
    return new VerifyNumberViewModel_Factory(commonUseCaseProvider);
  }

  public static VerifyNumberViewModel newInstance(CommonUseCase commonUseCase) {
    return new VerifyNumberViewModel(commonUseCase);
  }
}
