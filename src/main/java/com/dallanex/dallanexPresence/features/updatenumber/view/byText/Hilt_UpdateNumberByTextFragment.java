package com.dallanex.dallanexPresence.features.updatenumber.view.byText;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link UpdateNumberByTextFragment}, as its processor would write it.
 */
public abstract class Hilt_UpdateNumberByTextFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((UpdateNumberByTextFragment_GeneratedInjector) component).injectUpdateNumberByTextFragment(UnsafeCasts.<UpdateNumberByTextFragment>unsafeCast(this));
  }
}
