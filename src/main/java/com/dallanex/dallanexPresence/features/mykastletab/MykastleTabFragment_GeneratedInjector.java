/*
 * Declares the entry point, installed in Hilt's fragment component, through which
 * injectMykastleTabFragment fills in the injected members of a MykastleTabFragment instance.
 */
package com.dallanex.dallanexPresence.features.mykastletab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MykastleTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MykastleTabFragment_GeneratedInjector {
  void injectMykastleTabFragment(MykastleTabFragment mykastleTabFragment);
}
