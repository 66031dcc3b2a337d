package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link AdvanceUserSettingFragment}, as its processor would write it.
 */
public abstract class Hilt_AdvanceUserSettingFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((AdvanceUserSettingFragment_GeneratedInjector) component).injectAdvanceUserSettingFragment(UnsafeCasts.<AdvanceUserSettingFragment>unsafeCast(this));
  }
}
