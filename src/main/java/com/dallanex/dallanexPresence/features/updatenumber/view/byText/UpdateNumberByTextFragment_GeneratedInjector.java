/*
 * Declares the method through which Hilt's fragment-level component injects an
 * UpdateNumberByTextFragment. @InstallIn(FragmentComponent.class) makes that component implement
 * this interface and call it.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the type.
 */
@OriginatingElement(
    topLevelClass = UpdateNumberByTextFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpdateNumberByTextFragment_GeneratedInjector {
  void injectUpdateNumberByTextFragment(UpdateNumberByTextFragment updateNumberByTextFragment);
}
