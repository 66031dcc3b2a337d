/*
 * Declares the method through which Hilt's fragment-level component injects an
 * UpdatePhoneNumberFragment. @InstallIn(FragmentComponent.class) makes that component implement
 * this interface and call it.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the type.
 */
@OriginatingElement(
    topLevelClass = UpdatePhoneNumberFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpdatePhoneNumberFragment_GeneratedInjector {
  void injectUpdatePhoneNumberFragment(UpdatePhoneNumberFragment updatePhoneNumberFragment);
}
