package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link NotificationDetailFragment}, as its processor would write it.
 */
public abstract class Hilt_NotificationDetailFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((NotificationDetailFragment_GeneratedInjector) component).injectNotificationDetailFragment(UnsafeCasts.<NotificationDetailFragment>unsafeCast(this));
  }
}
