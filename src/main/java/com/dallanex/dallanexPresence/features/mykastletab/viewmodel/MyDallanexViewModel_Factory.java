/*
 * Creates MyDallanexViewModel objects for Dagger from one CommonUseCase provider; the empty
 * QualifierMetadata shows that this dependency has no qualifier. create and the constructor store
 * the provider, and get reads it and hands the value to newInstance, which calls the constructor.
 */
package com.dallanex.dallanexPresence.features.mykastletab.viewmodel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyDallanexViewModel_Factory implements Factory<MyDallanexViewModel> {
  /**
   * Held for the factory's lifetime and read once per get, so the provider decides whether the use
   * case is shared or fresh.
   */
  private final Provider<CommonUseCase> commonUseCaseProvider;

  public MyDallanexViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
  }

  @Override
  public MyDallanexViewModel get() {
    // A new MyDallanexViewModel is built on every call.
    return newInstance(commonUseCaseProvider.get());
  }

  public static MyDallanexViewModel_Factory create(
      Provider<CommonUseCase> commonUseCaseProvider) {
    return new MyDallanexViewModel_Factory(commonUseCaseProvider);
  }

  public static MyDallanexViewModel newInstance(CommonUseCase commonUseCase) {
    return new MyDallanexViewModel(commonUseCase);
  }
}
