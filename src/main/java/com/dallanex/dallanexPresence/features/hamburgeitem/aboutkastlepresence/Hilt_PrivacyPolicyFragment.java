package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link PrivacyPolicyFragment}, as its processor would write it.
 */
public abstract class Hilt_PrivacyPolicyFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((PrivacyPolicyFragment_GeneratedInjector) component).injectPrivacyPolicyFragment(UnsafeCasts.<PrivacyPolicyFragment>unsafeCast(this));
  }
}
