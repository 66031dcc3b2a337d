package com.dallanex.visitormanagement.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt calls this to fill VisitorMainActivity's injected fields from the activity component.
 */
@OriginatingElement(
    topLevelClass = VisitorMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisitorMainActivity_GeneratedInjector {
  void injectVisitorMainActivity(VisitorMainActivity visitorMainActivity);
}
