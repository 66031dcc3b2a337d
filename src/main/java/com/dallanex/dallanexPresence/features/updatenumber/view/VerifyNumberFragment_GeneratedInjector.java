/*
 * Declares the method through which Hilt's fragment-level component injects a
 * VerifyNumberFragment. @InstallIn(FragmentComponent.class) makes that component implement this
 * interface.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the type.
 */
@OriginatingElement(
    topLevelClass = VerifyNumberFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VerifyNumberFragment_GeneratedInjector {
  void injectVerifyNumberFragment(VerifyNumberFragment verifyNumberFragment);
}
