/*
 * Gives AppFirebaseMessagingService its dependencies before the messaging service starts: onCreate
 * injects first and then calls the parent's onCreate. The service component is built lazily and
 * only once, using double-checked locking. Injection runs at most once per instance.
 */
package com.dallanex.dallanexPresence.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link AppFirebaseMessagingService}, as its processor would write it: injects
 * the service from its service component before onCreate.
 */
public abstract class Hilt_AppFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked first check see a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so that injected fields are set before any of the
    // parent's start-up work.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before injecting, so a repeat call from a subclass does nothing.
    if (!injected) {
      injected = true;
      ((AppFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectAppFirebaseMessagingService(UnsafeCasts.<AppFirebaseMessagingService>unsafeCast(this));
    }
  }
}
