/*
 * Lets Hilt's fragment component inject members into PrivacyPolicyFragment; the component
 * implements this interface.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyPolicyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyPolicyFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from bindings installed in the fragment component.
   */
  void injectPrivacyPolicyFragment(PrivacyPolicyFragment privacyPolicyFragment);
}
