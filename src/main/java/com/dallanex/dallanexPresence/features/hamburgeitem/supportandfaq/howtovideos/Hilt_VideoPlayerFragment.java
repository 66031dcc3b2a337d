package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link VideoPlayerFragment}, as its processor would write it.
 */
public abstract class Hilt_VideoPlayerFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((VideoPlayerFragment_GeneratedInjector) component).injectVideoPlayerFragment(UnsafeCasts.<VideoPlayerFragment>unsafeCast(this));
  }
}
