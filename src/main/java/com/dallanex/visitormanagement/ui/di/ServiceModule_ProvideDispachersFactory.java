/*
 * Supplies a CoroutineDispatcher from ServiceModule.INSTANCE.provideDispachers() and fails on
 * null. The scope metadata is empty, so the binding is unscoped and each get() goes back to the
 * module.
 */
package com.dallanex.visitormanagement.ui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceModule_ProvideDispachersFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDispachers();
  }

  public static ServiceModule_ProvideDispachersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Can be used directly by callers that hold no factory, and it is the single place where the
   * null check happens.
   */
  public static CoroutineDispatcher provideDispachers() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDispachers());
  }

  private static final class InstanceHolder {
    private static final ServiceModule_ProvideDispachersFactory INSTANCE = new ServiceModule_ProvideDispachersFactory();
  }
}
