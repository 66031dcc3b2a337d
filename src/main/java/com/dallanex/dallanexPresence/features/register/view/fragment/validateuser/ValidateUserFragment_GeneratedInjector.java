/*
 * Declares the entry point that Hilt's fragment component uses to inject dependencies into a
 * ValidateUserFragment.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ValidateUserFragment.class
)
@GeneratedEntryPoint
public interface ValidateUserFragment_GeneratedInjector {
  /**
   * Populates the injected members of the given fragment using bindings from the fragment
   * component.
   */
  void injectValidateUserFragment(ValidateUserFragment validateUserFragment);
}
