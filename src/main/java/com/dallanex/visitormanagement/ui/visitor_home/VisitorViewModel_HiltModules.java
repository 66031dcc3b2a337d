/*
 * Registers VisitorViewModel with Hilt's view-model factory in two parts. BindsModule puts the
 * view model into the map keyed by its class name within the ViewModelComponent. KeyModule adds
 * the same name to the key set in the ActivityRetainedComponent. The two strings must match
 * exactly for the view model to be found.
 */
package com.dallanex.visitormanagement.ui.visitor_home;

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
 * Hilt's view-model modules for {@link VisitorViewModel}, as its processor would write them.
 */
public final class VisitorViewModel_HiltModules {
  /**
   * Serves only as a holder for the nested modules, so it cannot be instantiated.
   */
  private VisitorViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(VisitorViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel";
    }
  }
}
