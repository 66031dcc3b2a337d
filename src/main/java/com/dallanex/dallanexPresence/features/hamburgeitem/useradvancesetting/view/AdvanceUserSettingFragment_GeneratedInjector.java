/*
 * Declares the member-injection entry point installed in Hilt's fragment component, through which
 * an AdvanceUserSettingFragment receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AdvanceUserSettingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AdvanceUserSettingFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected members from its
   * bindings.
   */
  void injectAdvanceUserSettingFragment(AdvanceUserSettingFragment fragment);
}
