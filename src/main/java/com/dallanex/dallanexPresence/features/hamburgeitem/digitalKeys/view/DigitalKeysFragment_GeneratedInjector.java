/*
 * Lets Hilt's fragment component inject members into DigitalKeysFragment; that component
 * implements this interface.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DigitalKeysFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DigitalKeysFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from bindings in the fragment component.
   */
  void injectDigitalKeysFragment(DigitalKeysFragment digitalKeysFragment);
}
