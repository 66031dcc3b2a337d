/*
 * Supplies an AuthApiService from NetworkModule.INSTANCE.provideAuthApi() and treats a null result
 * as an error. get() and the static provideAuthApi() share that single path, and create() returns
 * one shared factory.
 */
package com.dallanex.visitormanagement.ui.di;

import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.AuthApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApiService> {
  @Override
  public AuthApiService get() {
    return provideAuthApi();
  }

  public static NetworkModule_ProvideAuthApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Can be called without a factory object. checkNotNullFromProvides turns a null from the module
   * into an immediate failure, so it never reaches injected code.
   */
  public static AuthApiService provideAuthApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthApi());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAuthApiFactory INSTANCE = new NetworkModule_ProvideAuthApiFactory();
  }
}
