/*
 * Supplies the String key returned by MyDallanexViewModel_HiltModules.KeyModule.provide, qualified
 * as a HiltViewModelMap.KeySet entry. get and the static provide both lead to that call, and
 * create returns one shared factory instead of building new ones.
 */
package com.dallanex.dallanexPresence.features.mykastletab.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key throws here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(MyDallanexViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDallanexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
