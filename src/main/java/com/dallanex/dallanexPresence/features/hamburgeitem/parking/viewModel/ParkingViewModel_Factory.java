/*
 * Creates ParkingViewModel objects for Dagger by pairing a CommonUseCase provider with a
 * CoroutineDispatcher provider qualified as IoDispatcher. The create method only stores the two
 * providers. Each get call reads both and forwards them to newInstance, which calls the view
 * model's constructor. A fresh ParkingViewModel results on every call.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.dallanex.dallanexPresence.di.IoDispatcher")
@DaggerGenerated
public final class ParkingViewModel_Factory implements Factory<ParkingViewModel> {
  private final Provider<CommonUseCase> commonUseCaseProvider;

  /**
   * Resolves to the dispatcher bound under the IoDispatcher qualifier listed on the class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ParkingViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ParkingViewModel get() {
    return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ParkingViewModel_Factory create(Provider<CommonUseCase> commonUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ParkingViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static ParkingViewModel newInstance(CommonUseCase commonUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new ParkingViewModel(commonUseCase, ioDispatcher);
  }
}
