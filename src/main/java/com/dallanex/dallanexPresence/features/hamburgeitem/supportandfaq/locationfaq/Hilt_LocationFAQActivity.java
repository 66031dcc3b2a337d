package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq;

import com.dallanex.dallanexPresence.base.hilt.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link LocationFAQActivity}, as its processor would write it.
 */
public abstract class Hilt_LocationFAQActivity extends HiltActivity {
  @Override
  protected void injectInto(Object component) {
    ((LocationFAQActivity_GeneratedInjector) component).injectLocationFAQActivity(UnsafeCasts.<LocationFAQActivity>unsafeCast(this));
  }
}
