/*
 * Declares the entry point, installed in Hilt's fragment component, through which
 * injectHomeFragment fills in the injected members of a HomeFragment instance.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
