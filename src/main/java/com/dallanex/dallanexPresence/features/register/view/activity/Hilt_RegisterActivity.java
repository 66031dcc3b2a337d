package com.dallanex.dallanexPresence.features.register.view.activity;

import com.dallanex.dallanexPresence.base.hilt.HiltActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link RegisterActivity}, as its processor would write it.
 */
public abstract class Hilt_RegisterActivity extends HiltActivity {
  @Override
  protected void injectInto(Object component) {
    ((RegisterActivity_GeneratedInjector) component).injectRegisterActivity(UnsafeCasts.<RegisterActivity>unsafeCast(this));
  }
}
