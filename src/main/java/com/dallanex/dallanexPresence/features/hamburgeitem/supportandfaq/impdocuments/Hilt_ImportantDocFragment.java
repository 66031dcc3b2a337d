package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ImportantDocFragment}, as its processor would write it.
 */
public abstract class Hilt_ImportantDocFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ImportantDocFragment_GeneratedInjector) component).injectImportantDocFragment(UnsafeCasts.<ImportantDocFragment>unsafeCast(this));
  }
}
