/*
 * Creates NetworkService objects from two dependencies, an ApiService and a
 * DifferentBaseUrlApiService, each drawn from its own provider. get() pulls both and passes them
 * to newInstance(), which calls the constructor in that argument order. The binding is unscoped,
 * so each get() builds a new NetworkService, while the services inside may be shared depending on
 * their providers.
 */
package com.dallanex.visitormanagement.ui.repository.network.service;

import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService;
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkService_Factory implements Factory<NetworkService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DifferentBaseUrlApiService> differentBaseUrlApiServiceProvider;

  public NetworkService_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DifferentBaseUrlApiService> differentBaseUrlApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.differentBaseUrlApiServiceProvider = differentBaseUrlApiServiceProvider;
  }

  @Override
  public NetworkService get() {
    // The providers are called in argument order, ApiService first. If either provider throws, no
    // NetworkService is constructed.
    return newInstance(apiServiceProvider.get(), differentBaseUrlApiServiceProvider.get());
  }

  public static NetworkService_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DifferentBaseUrlApiService> differentBaseUrlApiServiceProvider) {
    return new NetworkService_Factory(apiServiceProvider, differentBaseUrlApiServiceProvider);
  }

  public static NetworkService newInstance(ApiService apiService,
      DifferentBaseUrlApiService differentBaseUrlApiService) {
    return new NetworkService(apiService, differentBaseUrlApiService);
  }
}
