/*
 * Creates VisitorViewModel objects from a CommonUseCase and a CoroutineDispatcher, each pulled
 * from a provider at get() time and passed to the constructor through newInstance(). The binding
 * is unscoped, so every get() yields a fresh view model, and create() returns a new factory per
 * call because it captures the two providers.
 */
package com.dallanex.visitormanagement.ui.visitor_home;

import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VisitorViewModel_Factory implements Factory<VisitorViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * The field name says default, but which dispatcher the view model receives depends only on the
   * provider passed in.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public VisitorViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public VisitorViewModel get() {
    return newInstance(commonUseCaseProvider.get(), defaultDispatcherProvider.get());
  }

  public static VisitorViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new VisitorViewModel_Factory(commonUseCaseProvider, defaultDispatcherProvider);
  }

  public static VisitorViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher defaultDispatcher) {
    return new VisitorViewModel(commonUseCase, defaultDispatcher);
  }
}
