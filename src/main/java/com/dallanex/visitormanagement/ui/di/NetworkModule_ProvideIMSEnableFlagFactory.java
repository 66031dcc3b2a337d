/*
 * Supplies the Boolean flag from NetworkModule.INSTANCE.provideIMSEnableFlag(). Unlike the
 * object-returning factories here, it has no null check, because the module returns a primitive
 * boolean.
 */
package com.dallanex.visitormanagement.ui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideIMSEnableFlagFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive from provideIMSEnableFlag() to satisfy Factory<Boolean>.
   */
  @Override
  public Boolean get() {
    return provideIMSEnableFlag();
  }

  public static NetworkModule_ProvideIMSEnableFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIMSEnableFlag() {
    return NetworkModule.INSTANCE.provideIMSEnableFlag();
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideIMSEnableFlagFactory INSTANCE = new NetworkModule_ProvideIMSEnableFlagFactory();
  }
}
