package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view;

import com.dallanex.dallanexPresence.base.hilt.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link TutorialsFragment}, as its processor would write it.
 */
public abstract class Hilt_TutorialsFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((TutorialsFragment_GeneratedInjector) component).injectTutorialsFragment(UnsafeCasts.<TutorialsFragment>unsafeCast(this));
  }
}
