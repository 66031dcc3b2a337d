/*
 * Supplies an ApiService by calling NetworkModule.INSTANCE.provideApi() and failing on a null
 * result. get() forwards to the static provideApi(), so each call reaches the module again instead
 * of reusing an earlier result.
 */
package com.dallanex.visitormanagement.ui.di;

import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideApiFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApi();
  }

  /**
   * No arguments are needed, so every caller shares one factory, which the holder class builds
   * lazily.
   */
  public static NetworkModule_ProvideApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideApiFactory INSTANCE = new NetworkModule_ProvideApiFactory();
  }
}
