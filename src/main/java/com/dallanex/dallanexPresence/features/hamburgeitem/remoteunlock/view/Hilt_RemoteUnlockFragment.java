package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link RemoteUnlockFragment}, as its processor would write it.
 */
public abstract class Hilt_RemoteUnlockFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((RemoteUnlockFragment_GeneratedInjector) component).injectRemoteUnlockFragment(UnsafeCasts.<RemoteUnlockFragment>unsafeCast(this));
  }
}
