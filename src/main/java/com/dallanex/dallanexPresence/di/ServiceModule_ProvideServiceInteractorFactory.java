/*
 * Builds a CommonUseCaseImpl for Dagger from a NetworkService and a DatabaseService by calling
 * ServiceModule.INSTANCE.provideServiceInteractor. The factory keeps only the two providers. Each
 * call to get pulls a value from both and passes them to the static provideServiceInteractor,
 * which throws if the module returns null. Nothing is cached here, so each get yields whatever the
 * module returns for the dependencies at that moment.
 */
package com.dallanex.dallanexPresence.di;

import com.dallanex.dallanexPresence.repository.interactor.usecaseimpl.CommonUseCaseImpl;
import com.dallanex.dallanexPresence.repository.service.DatabaseService;
import com.dallanex.dallanexPresence.repository.service.NetworkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideServiceInteractorFactory implements Factory<CommonUseCaseImpl> {
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public ServiceModule_ProvideServiceInteractorFactory(
      Provider<NetworkService> networkServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public CommonUseCaseImpl get() {
    // The network provider is resolved before the database provider, because Java evaluates
    // arguments from left to right.
    return provideServiceInteractor(networkServiceProvider.get(), databaseServiceProvider.get());
  }

  public static ServiceModule_ProvideServiceInteractorFactory create(
      Provider<NetworkService> networkServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new ServiceModule_ProvideServiceInteractorFactory(networkServiceProvider, databaseServiceProvider);
  }

  // Static so it can be called with services already in hand, without building a factory or going
  // through providers.
  public static CommonUseCaseImpl provideServiceInteractor(NetworkService networkService,
      DatabaseService databaseService) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideServiceInteractor(networkService, databaseService));
  }
}
