package com.dallanex.kastlesdk;

import android.app.Application;
import android.content.Context;

import com.dallanex.kastlesdk.config.KSConfiguration;
import com.dallanex.kastlesdk.logging.KSLogger;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/** The SDK's entry point: initialised once with the application, it hands out the interactors. */
public final class DallanexManager {
    private static DallanexManager sInstance;
    private Application mApplication;
    private KSBLEFailureCallback mBLEFailureCallback;
    private KSConfiguration mConfiguration;
    private final KSServiceManagerInteractor mServiceManagerInteractor = new KSServiceManagerInteractor();
    private final KSElevatorInteractor mElevatorInteractor = new KSElevatorInteractor();
    private final KSLoggingInteractor mLoggingInteractor = new KSLoggingInteractor();
    private final KSPushNotificationInteractor mPushNotificationInteractor = new KSPushNotificationInteractor();
    private final KSAllegionCMSSetupInteractor mAllegionCMSSetupInteractor = new KSAllegionCMSSetupInteractor();

    private DallanexManager() {
    }

    public static synchronized DallanexManager getInstance() {
        if (sInstance == null) {
            sInstance = new DallanexManager();
        }
        return sInstance;
    }

    /** Keeps the application and points the SDK's log file at it; BLE failures are reported to the callback. */
    public void init(Application application, KSBLEFailureCallback bleFailureCallback) {
        mApplication = application;
        mBLEFailureCallback = bleFailureCallback;
        KSLogger.initialize(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getAppContext() {
        return mApplication == null ? null : mApplication.getApplicationContext();
    }

    public KSBLEFailureCallback getBLEFailureCallback() {
        return mBLEFailureCallback;
    }

    /** True once the server has assigned the user an access profile. */
    public boolean isAccessProfileAssigned() {
        return KSAppPreference.isAccessProfileAssigned();
    }

    public void setConfiguration(KSConfiguration configuration) {
        mConfiguration = configuration;
    }

    public KSConfiguration getConfiguration() {
        return mConfiguration;
    }

    public KSServiceManagerInteractor fetchServiceManagerInteractor() {
        return mServiceManagerInteractor;
    }

    public KSElevatorInteractor fetchElevatorInteractor() {
        return mElevatorInteractor;
    }

    public KSLoggingInteractor fetchLoggingInteractor() {
        return mLoggingInteractor;
    }

    public KSPushNotificationInteractor fetchPushNotificationInteractor() {
        return mPushNotificationInteractor;
    }

    public KSAllegionCMSSetupInteractor fetchAllegionCMSSetupInteractor() {
        return mAllegionCMSSetupInteractor;
    }
}
