/*
 * Lists RegisterViewModel with Hilt: BindsModule contributes the injected instance to the
 * ViewModel map under its fully qualified name, and KeyModule contributes that name to the key
 * set, so each half points at the other.
 */
package com.dallanex.dallanexPresence.features.register.view.activity;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's view-model modules for {@link RegisterViewModel}, as its processor would write them.
 */
public final class RegisterViewModel_HiltModules {
  /**
   * Private constructor: the outer class is only a holder for the two nested modules.
   */
  private RegisterViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep identical to the @StringKey above when the class is renamed or moved.
      return "com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel";
    }
  }
}
