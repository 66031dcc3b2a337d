package com.dallanex.dallanexPresence.features.readerprocess.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ProcessReaderFragment}, as its processor would write it.
 */
public abstract class Hilt_ProcessReaderFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ProcessReaderFragment_GeneratedInjector) component).injectProcessReaderFragment(UnsafeCasts.<ProcessReaderFragment>unsafeCast(this));
  }
}
