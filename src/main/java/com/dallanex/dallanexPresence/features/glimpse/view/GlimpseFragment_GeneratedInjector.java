/*
 * Declares the injection method that Hilt's fragment component implements so that GlimpseFragment
 * receives its injected fields; the interface is installed in FragmentComponent.
 */
package com.dallanex.dallanexPresence.features.glimpse.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GlimpseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GlimpseFragment_GeneratedInjector {
  void injectGlimpseFragment(GlimpseFragment glimpseFragment);
}
