/*
 * Declares a Hilt entry point, installed in the fragment component, with one method that injects
 * the dependencies requested by a NotificationFragment.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}
