package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ElevatorFragment}, as its processor would write it.
 */
public abstract class Hilt_ElevatorFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ElevatorFragment_GeneratedInjector) component).injectElevatorFragment(UnsafeCasts.<ElevatorFragment>unsafeCast(this));
  }
}
