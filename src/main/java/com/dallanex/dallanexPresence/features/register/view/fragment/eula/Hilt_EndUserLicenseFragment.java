package com.dallanex.dallanexPresence.features.register.view.fragment.eula;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link EndUserLicenseFragment}, as its processor would write it.
 */
public abstract class Hilt_EndUserLicenseFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((EndUserLicenseFragment_GeneratedInjector) component).injectEndUserLicenseFragment(UnsafeCasts.<EndUserLicenseFragment>unsafeCast(this));
  }
}
