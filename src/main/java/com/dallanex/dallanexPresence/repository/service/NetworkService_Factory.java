/*
 * Builds a NetworkService around an ApiService taken from its provider. create() only stores the
 * provider, and since the scope metadata is empty, each get() call produces a new NetworkService.
 */
package com.dallanex.dallanexPresence.repository.service;

import com.dallanex.dallanexPresence.repository.network.ApiService;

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
public final class NetworkService_Factory implements Factory<NetworkService> {
  private final Provider<ApiService> apiServiceProvider;

  public NetworkService_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NetworkService get() {
    return newInstance(apiServiceProvider.get());
  }

  public static NetworkService_Factory create(Provider<ApiService> apiServiceProvider) {
    return new NetworkService_Factory(apiServiceProvider);
  }

  // Gives callers that already hold an ApiService a way to build the service without a provider.
  public static NetworkService newInstance(ApiService apiService) {
    return new NetworkService(apiService);
  }
}
