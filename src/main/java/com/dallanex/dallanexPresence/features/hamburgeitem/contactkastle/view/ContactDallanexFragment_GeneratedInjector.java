/*
 * Lets Hilt's fragment component inject members into ContactDallanexFragment by implementing this
 * interface.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContactDallanexFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ContactDallanexFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from bindings in the fragment component.
   */
  void injectContactDallanexFragment(ContactDallanexFragment contactDallanexFragment);
}
