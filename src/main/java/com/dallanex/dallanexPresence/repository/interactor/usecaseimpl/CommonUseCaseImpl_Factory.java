/*
 * Creates CommonUseCaseImpl objects from three providers: a NetworkService, a DatabaseService and
 * a DallanexManager. get() reads each provider once and hands the values to newInstance, which
 * calls the constructor, while create() only wraps the providers. The scope metadata marks the
 * binding as Singleton, but get() keeps no cache and builds a new object on every call. Any single
 * shared instance therefore has to come from whatever holds this factory.
 */
package com.dallanex.dallanexPresence.repository.interactor.usecaseimpl;

import com.dallanex.dallanexPresence.repository.service.DatabaseService;
import com.dallanex.dallanexPresence.repository.service.NetworkService;
import com.dallanex.kastlesdk.DallanexManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CommonUseCaseImpl_Factory implements Factory<CommonUseCaseImpl> {
  // The providers themselves are stored rather than their values, so no dependency is resolved
  // until get() runs.
  private final Provider<NetworkService> apiClientProvider;

  private final Provider<DatabaseService> dbDatabaseProvider;

  private final Provider<DallanexManager> dallanexManagerInstanceProvider;

  public CommonUseCaseImpl_Factory(Provider<NetworkService> apiClientProvider,
      Provider<DatabaseService> dbDatabaseProvider,
      Provider<DallanexManager> dallanexManagerInstanceProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dbDatabaseProvider = dbDatabaseProvider;
    this.dallanexManagerInstanceProvider = dallanexManagerInstanceProvider;
  }

  @Override
  public CommonUseCaseImpl get() {
    // Arguments follow the CommonUseCaseImpl constructor order: network service, then database
    // service, then DallanexManager. Changing that constructor means changing this call and
    // newInstance together.
    return newInstance(apiClientProvider.get(), dbDatabaseProvider.get(), dallanexManagerInstanceProvider.get());
  }

  public static CommonUseCaseImpl_Factory create(Provider<NetworkService> apiClientProvider,
      Provider<DatabaseService> dbDatabaseProvider,
      Provider<DallanexManager> dallanexManagerInstanceProvider) {
    return new CommonUseCaseImpl_Factory(apiClientProvider, dbDatabaseProvider, dallanexManagerInstanceProvider);
  }

  // Public and static, so code that already holds the three dependencies can build the object
  // without any providers.
  public static CommonUseCaseImpl newInstance(NetworkService apiClient,
      DatabaseService dbDatabase, DallanexManager dallanexManagerInstance) {
    return new CommonUseCaseImpl(apiClient, dbDatabase, dallanexManagerInstance);
  }
}
