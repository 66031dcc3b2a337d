package com.dallanex.dallanexPresence.features.hamburgeitem.parking;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ParkingFragment}, as its processor would write it.
 */
public abstract class Hilt_ParkingFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ParkingFragment_GeneratedInjector) component).injectParkingFragment(UnsafeCasts.<ParkingFragment>unsafeCast(this));
  }
}
