/*
 * Creates CommonUseCaseImpl objects by calling the constructor directly with a NetworkService
 * taken from the stored provider. Unlike the module-backed factories, it needs no null check,
 * because a constructor cannot return null.
 */
package com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl;

import com.dallanex.visitormanagement.ui.repository.network.service.NetworkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommonUseCaseImpl_Factory implements Factory<CommonUseCaseImpl> {
  private final Provider<NetworkService> apiClientProvider;

  public CommonUseCaseImpl_Factory(Provider<NetworkService> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CommonUseCaseImpl get() {
    return newInstance(apiClientProvider.get());
  }

  public static CommonUseCaseImpl_Factory create(Provider<NetworkService> apiClientProvider) {
    return new CommonUseCaseImpl_Factory(apiClientProvider);
  }

  /**
   * Static entry point for callers that already hold a NetworkService; get() routes through it so
   * that construction stays in one place.
   */
  public static CommonUseCaseImpl newInstance(NetworkService apiClient) {
    return new CommonUseCaseImpl(apiClient);
  }
}
