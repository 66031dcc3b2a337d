/*
 * Runs the Allegion set-up as a chain of asynchronous callbacks and reports each step to the CMS
 * set-up interactor as a state number and a message. When CMS data is stored, it builds one
 * offline lock manager and optionally enrols the device. It then pulls the rights and, using the
 * first right, the payloads. Each step starts only from the previous step's success callback, and
 * every failure ends the chain with the state of the step that failed. The fetched flags in
 * preferences record whether the rights and payloads came back non-empty.
 */
package com.dallanex.kastlesdk.allegion;

import com.allegion.accesssdk.models.AlPayload;
import com.allegion.accesssdk.models.AlRight;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.KSAllegionCMSSetupInteractor;
import com.dallanex.kastlesdk.ble.util.KSBLEAllegionCredentialsUtil;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/**
 * The Allegion set-up after registration, a refresh or from the CMS screen: enrol (state 1), pull rights (2) and
 * payloads (3) with the cache ignored; 4/5/6 the step that failed, 7 completed (see KSAllegionCMSSetupInteractor).
 */
public final class KSAllegionInitService {
    private KSAllegionInitService() {
    }

    /** Runs the set-up, with enrolment when asked for. */
    public static void scheduleAllegionInitService(boolean enroll) {
        KSAllegionCMSSetupInteractor setup = DallanexManager.getInstance().fetchAllegionCMSSetupInteractor();
        KSAllegionCMSData data = KSBLEAllegionCredentialsUtil.getAllegionCMSData();
        // Without stored CMS data there is nothing to enrol with, so the chain stops at state 4
        // before any manager is built.
        if (data == null) {
            setup.updateState(4, "No Allegion credentials.");
            return;
        }
        KSOfflineLockManager manager = new KSOfflineLockManager(data);
        // With enroll false, the rights pull runs on a manager that initialize was never called on
        // here.
        if (!enroll) {
            pullRights(manager, data, setup);
            return;
        }
        setup.updateState(1, "Enrolling device.");
        manager.initialize(new KSAllegionInitCallback() {
            @Override
            public void onSuccess(boolean isEnrolled) {
                if (isEnrolled) {
                    pullRights(manager, data, setup);
                } else {
                    setup.updateState(4, "Allegion credentials incomplete.");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                setup.updateState(4, throwable.getMessage());
            }
        });
    }

    private static void pullRights(KSOfflineLockManager manager, KSAllegionCMSData data, KSAllegionCMSSetupInteractor setup) {
        setup.updateState(2, "Fetching rights.");
        manager.pullRights(true, new KSRightCallback() {
            @Override
            public void onSuccess(AlRight[] rights) {
                // The flag is written before the empty check, so an empty result overwrites any
                // earlier true value with false.
                KSAppPreference.setAllegionRightsFetched(rights.length > 0);
                if (rights.length == 0) {
                    setup.updateState(5, "No rights.");
                    return;
                }
                setup.updateState(3, "Fetching payloads.");
                // Only rights[0] is used for the payload pull, however many rights came back.
                manager.pullPayload(rights[0], data, true, new KSPayloadCallback() {
                    @Override
                    public void onSuccess(AlPayload[] payloads) {
                        KSAppPreference.setAllegionPayloadFetched(payloads.length > 0);
                        // For example, two payloads give state 7 and a true flag, while an empty
                        // array gives state 6 and a false flag.
                        setup.updateState(payloads.length > 0 ? 7 : 6, payloads.length > 0 ? "Set-up completed." : "No payload.");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setup.updateState(6, throwable.getMessage());
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                setup.updateState(5, throwable.getMessage());
            }
        });
    }
}
