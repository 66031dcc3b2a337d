package com.dallanex.dallanexPresence.features.home.view.activity;

import com.dallanex.dallanexPresence.base.hilt.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link HomeActivity}, as its processor would write it.
 */
public abstract class Hilt_HomeActivity extends HiltActivity {
  @Override
  protected void injectInto(Object component) {
    ((HomeActivity_GeneratedInjector) component).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
  }
}
