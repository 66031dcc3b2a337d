/*
 * Fills the injected fields of an AppFirebaseMessagingService. injectMembers reads the database
 * service provider first and then the use-case provider, and writes each value straight into the
 * matching field of the instance through the static inject methods. Because the fields are
 * assigned directly from this class, they must stay non-private and keep the names recorded in the
 * field-signature annotations.
 */
package com.dallanex.dallanexPresence.services;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;
import com.dallanex.dallanexPresence.repository.service.DatabaseService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppFirebaseMessagingService_MembersInjector implements MembersInjector<AppFirebaseMessagingService> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<CommonUseCase> commonUseCaseProvider;

  public AppFirebaseMessagingService_MembersInjector(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CommonUseCase> commonUseCaseProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.commonUseCaseProvider = commonUseCaseProvider;
  }

  public static MembersInjector<AppFirebaseMessagingService> create(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CommonUseCase> commonUseCaseProvider) {
    return new AppFirebaseMessagingService_MembersInjector(databaseServiceProvider, commonUseCaseProvider);
  }

  // Runs on an instance that already exists, so the service cannot use these fields in its
  // constructor. Each call asks both providers again.
  @Override
  public void injectMembers(AppFirebaseMessagingService instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectCommonUseCase(instance, commonUseCaseProvider.get());
  }

  // Static, so each field can be set on its own without building the injector.
  @InjectedFieldSignature("com.dallanex.dallanexPresence.services.AppFirebaseMessagingService.databaseService")
  public static void injectDatabaseService(AppFirebaseMessagingService instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  @InjectedFieldSignature("com.dallanex.dallanexPresence.services.AppFirebaseMessagingService.commonUseCase")
  public static void injectCommonUseCase(AppFirebaseMessagingService instance,
      CommonUseCase commonUseCase) {
    instance.commonUseCase = commonUseCase;
  }
}
