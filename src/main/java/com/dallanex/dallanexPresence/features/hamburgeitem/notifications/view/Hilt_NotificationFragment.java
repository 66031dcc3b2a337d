package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link NotificationFragment}, as its processor would write it.
 */
public abstract class Hilt_NotificationFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((NotificationFragment_GeneratedInjector) component).injectNotificationFragment(UnsafeCasts.<NotificationFragment>unsafeCast(this));
  }
}
