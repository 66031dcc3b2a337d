/*
 * Declares the member-injection entry point installed in Hilt's fragment component, through which
 * a HowToVideosFragment receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HowToVideosFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HowToVideosFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected members from its
   * bindings.
   */
  void injectHowToVideosFragment(HowToVideosFragment fragment);
}
