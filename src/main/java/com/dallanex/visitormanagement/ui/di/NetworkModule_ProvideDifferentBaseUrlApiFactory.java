/*
 * Supplies the DifferentBaseUrlApiService from NetworkModule.INSTANCE.provideDifferentBaseUrlApi()
 * and rejects null. get() forwards to the static method, so each get() asks the module anew; the
 * Singleton scope metadata describes the binding and adds no caching here.
 */
package com.dallanex.visitormanagement.ui.di;

import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideDifferentBaseUrlApiFactory implements Factory<DifferentBaseUrlApiService> {
  @Override
  public DifferentBaseUrlApiService get() {
    return provideDifferentBaseUrlApi();
  }

  public static NetworkModule_ProvideDifferentBaseUrlApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DifferentBaseUrlApiService provideDifferentBaseUrlApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDifferentBaseUrlApi());
  }

  /**
   * Holds the one factory. Java initializes this nested class only when create() first reads
   * INSTANCE, so the object is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideDifferentBaseUrlApiFactory INSTANCE = new NetworkModule_ProvideDifferentBaseUrlApiFactory();
  }
}
