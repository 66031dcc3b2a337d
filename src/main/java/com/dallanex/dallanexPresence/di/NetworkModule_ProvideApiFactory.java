/*
 * Supplies the ApiService to Dagger by asking NetworkModule.INSTANCE for it and throwing if the
 * result is null. The factory holds no state, so create returns one shared instance kept in a
 * lazily loaded holder class.
 */
package com.dallanex.dallanexPresence.di;

import com.dallanex.dallanexPresence.repository.network.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideApiFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApi();
  }

  public static NetworkModule_ProvideApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi());
  }

  // The JVM loads this class on the first call to create, so the single instance is built once
  // without explicit locking.
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideApiFactory INSTANCE = new NetworkModule_ProvideApiFactory();
  }
}
