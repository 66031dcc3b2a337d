package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link HowToVideosFragment}, as its processor would write it.
 */
public abstract class Hilt_HowToVideosFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((HowToVideosFragment_GeneratedInjector) component).injectHowToVideosFragment(UnsafeCasts.<HowToVideosFragment>unsafeCast(this));
  }
}
