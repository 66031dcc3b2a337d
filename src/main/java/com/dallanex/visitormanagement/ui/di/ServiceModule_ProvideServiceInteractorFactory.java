/*
 * Builds a CommonUseCaseImpl by passing a NetworkService to
 * ServiceModule.INSTANCE.provideServiceInteractor() and rejecting a null result. Because it
 * depends on another binding, it holds a Provider instead of being a shared instance, and create()
 * builds a new factory on each call.
 */
package com.dallanex.visitormanagement.ui.di;

import com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl.CommonUseCaseImpl;
import com.dallanex.visitormanagement.ui.repository.network.service.NetworkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceModule_ProvideServiceInteractorFactory implements Factory<CommonUseCaseImpl> {
  private final Provider<NetworkService> networkServiceProvider;

  public ServiceModule_ProvideServiceInteractorFactory(
      Provider<NetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public CommonUseCaseImpl get() {
    // The NetworkService is fetched at get() time, not at construction, so the provider decides
    // whether it is new or shared, and the module is asked again on every call.
    return provideServiceInteractor(networkServiceProvider.get());
  }

  public static ServiceModule_ProvideServiceInteractorFactory create(
      Provider<NetworkService> networkServiceProvider) {
    return new ServiceModule_ProvideServiceInteractorFactory(networkServiceProvider);
  }

  public static CommonUseCaseImpl provideServiceInteractor(NetworkService networkService) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideServiceInteractor(networkService));
  }
}
