/*
 * Declares the method through which Hilt's fragment-level component injects a ReminderFragment.
 * @InstallIn(FragmentComponent.class) makes that component implement this interface.
 */
package com.dallanex.dallanexPresence.features.reminder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the type.
 */
@OriginatingElement(
    topLevelClass = ReminderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReminderFragment_GeneratedInjector {
  void injectReminderFragment(ReminderFragment reminderFragment);
}
