/*
 * Supplies the String key returned by ReaderProcessViewModel_HiltModules.KeyModule.provide under
 * the HiltViewModelMap.KeySet qualifier. Both get and the static provide reach that call, while
 * create hands back a single shared factory.
 */
package com.dallanex.dallanexPresence.features.readerprocess.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReaderProcessViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built when this holder class is first initialized, on the first create call,
   * and JVM class initialization makes it one object across threads.
   */
  private static final class InstanceHolder {
    private static final ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderProcessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
