/*
 * Declares how the fragment-level component injects dependencies into a RemoteUnlockFragment;
 * injectRemoteUnlockFragment receives the fragment whose injectable members it fills.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RemoteUnlockFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface RemoteUnlockFragment_GeneratedInjector {
  void injectRemoteUnlockFragment(RemoteUnlockFragment remoteUnlockFragment);
}
