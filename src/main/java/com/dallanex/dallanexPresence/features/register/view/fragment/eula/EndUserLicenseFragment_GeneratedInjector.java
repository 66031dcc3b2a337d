/*
 * Declares the entry point through which Hilt's fragment component injects dependencies into an
 * EndUserLicenseFragment.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.eula;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EndUserLicenseFragment.class
)
@GeneratedEntryPoint
public interface EndUserLicenseFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected members from the bindings of the fragment component.
   */
  void injectEndUserLicenseFragment(EndUserLicenseFragment endUserLicenseFragment);
}
