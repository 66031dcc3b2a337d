package com.dallanex.dallanexPresence.features.reminder;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ReminderFragment}, as its processor would write it.
 */
public abstract class Hilt_ReminderFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ReminderFragment_GeneratedInjector) component).injectReminderFragment(UnsafeCasts.<ReminderFragment>unsafeCast(this));
  }
}
