package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ValidateUserFragment}, as its processor would write it.
 */
public abstract class Hilt_ValidateUserFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ValidateUserFragment_GeneratedInjector) component).injectValidateUserFragment(UnsafeCasts.<ValidateUserFragment>unsafeCast(this));
  }
}
