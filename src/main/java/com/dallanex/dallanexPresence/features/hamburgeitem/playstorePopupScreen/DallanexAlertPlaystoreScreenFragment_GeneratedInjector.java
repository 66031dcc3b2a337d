/*
 * Declares a Hilt entry point, installed in the fragment component, that exposes one method for
 * injecting the dependencies declared by a DallanexAlertPlaystoreScreenFragment.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DallanexAlertPlaystoreScreenFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DallanexAlertPlaystoreScreenFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and populates its injected members from bindings visible in the
   * fragment component.
   */
  void injectDallanexAlertPlaystoreScreenFragment(
      DallanexAlertPlaystoreScreenFragment dallanexAlertPlaystoreScreenFragment);
}
