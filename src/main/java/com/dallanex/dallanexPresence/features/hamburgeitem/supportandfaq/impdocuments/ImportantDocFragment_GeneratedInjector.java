/*
 * Declares the member-injection entry point installed in Hilt's fragment component, through which
 * an ImportantDocFragment receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ImportantDocFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ImportantDocFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected members from its
   * bindings.
   */
  void injectImportantDocFragment(ImportantDocFragment fragment);
}
