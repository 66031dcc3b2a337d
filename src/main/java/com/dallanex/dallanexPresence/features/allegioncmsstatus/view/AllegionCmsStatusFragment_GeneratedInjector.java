/*
 * Declares the method that Hilt's fragment component implements to inject the fields of
 * AllegionCmsStatusFragment. Installing it in FragmentComponent ties that injection to the
 * fragment's component.
 */
package com.dallanex.dallanexPresence.features.allegioncmsstatus.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AllegionCmsStatusFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AllegionCmsStatusFragment_GeneratedInjector {
  void injectAllegionCmsStatusFragment(AllegionCmsStatusFragment allegionCmsStatusFragment);
}
