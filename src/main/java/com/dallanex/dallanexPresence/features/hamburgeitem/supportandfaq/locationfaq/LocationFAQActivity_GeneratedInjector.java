/*
 * Declares the member-injection entry point installed in Hilt's activity component, through which
 * a LocationFAQActivity receives its injected fields.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LocationFAQActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LocationFAQActivity_GeneratedInjector {
  /**
   * The activity component implements this to fill the activity's injected members from its
   * bindings.
   */
  void injectLocationFAQActivity(LocationFAQActivity activity);
}
