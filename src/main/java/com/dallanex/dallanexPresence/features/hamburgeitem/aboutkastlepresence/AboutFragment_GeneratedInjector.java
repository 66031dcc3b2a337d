/*
 * Lets Hilt's fragment component inject members into AboutFragment.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AboutFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AboutFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from bindings in the fragment component.
   */
  void injectAboutFragment(AboutFragment aboutFragment);
}
