package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ContactDallanexFragment}, as its processor would write it.
 */
public abstract class Hilt_ContactDallanexFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ContactDallanexFragment_GeneratedInjector) component).injectContactDallanexFragment(UnsafeCasts.<ContactDallanexFragment>unsafeCast(this));
  }
}
