/*
 * Declares the member-injection entry point installed in Hilt's fragment component, through which
 * a TutorialsFragment receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = TutorialsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TutorialsFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected members.
   */
  void injectTutorialsFragment(TutorialsFragment fragment);
}
