/*
 * Declares the entry point, installed in Hilt's fragment component, through which
 * injectProcessReaderFragment fills in the injected members of a ProcessReaderFragment instance.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProcessReaderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProcessReaderFragment_GeneratedInjector {
  void injectProcessReaderFragment(ProcessReaderFragment processReaderFragment);
}
