package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link UserSettingFragment}, as its processor would write it.
 */
public abstract class Hilt_UserSettingFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((UserSettingFragment_GeneratedInjector) component).injectUserSettingFragment(UnsafeCasts.<UserSettingFragment>unsafeCast(this));
  }
}
