/*
 * Declares the member-injection entry point installed in Hilt's fragment component, through which
 * a UserSettingFragment receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = UserSettingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserSettingFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected members.
   */
  void injectUserSettingFragment(UserSettingFragment fragment);
}
