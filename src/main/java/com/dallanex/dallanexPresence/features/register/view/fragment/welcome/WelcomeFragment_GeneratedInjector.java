/*
 * Declares the method that Hilt's fragment-level component uses to inject a WelcomeFragment.
 * Because of @InstallIn(FragmentComponent.class), that component implements this interface.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for the type.
 */
@OriginatingElement(
    topLevelClass = WelcomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
