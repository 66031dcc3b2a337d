/*
 * Base class for DallanexAlertPlaystoreScreenFragment that supplies HiltFragment's injectInto
 * hook.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link DallanexAlertPlaystoreScreenFragment}, as its processor would write it.
 */
public abstract class Hilt_DallanexAlertPlaystoreScreenFragment extends HiltFragment {
  /**
   * The cast throws ClassCastException if the component lacks this fragment's injector interface;
   * unsafeCast assumes this is a DallanexAlertPlaystoreScreenFragment.
   */
  @Override
  protected void injectInto(Object component) {
    ((DallanexAlertPlaystoreScreenFragment_GeneratedInjector) component).injectDallanexAlertPlaystoreScreenFragment(UnsafeCasts.<DallanexAlertPlaystoreScreenFragment>unsafeCast(this));
  }
}
