package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.allegion.KSAllegionCMSSetupCallback;
import com.dallanex.kastlesdk.allegion.KSAllegionInitService;
import com.dallanex.kastlesdk.services.api.common.Utils;

/**
 * The Allegion CMS set-up as the app sees it. States: 1 enrolling, 2 fetching rights, 3 fetching payloads,
 * 4/5/6 enrolment/rights/payload failed, 7 completed; 0 before any set-up ran.
 */
public class KSAllegionCMSSetupInteractor {
    private int mState;
    private String mMessage;
    private KSAllegionCMSSetupCallback mCallback;

    /** Reports the last state to the callback, which also receives the states still to come. */
    public synchronized void getAllegionCMSSetupState(KSAllegionCMSSetupCallback callback) {
        mCallback = callback;
        callback.onAllegionCMSSetupStateUpdate(mState, mMessage);
    }

    /** Runs the set-up with enrolment. */
    public void startAllegionCMSSetup(KSAllegionCMSSetupCallback callback) {
        synchronized (this) {
            mCallback = callback;
        }
        KSAllegionInitService.scheduleAllegionInitService(true);
    }

    /** Called by the set-up as it goes; a failure state ends it with an error, state 7 with success. */
    public synchronized void updateState(int state, String message) {
        mState = state;
        mMessage = message;
        if (mCallback != null) {
            mCallback.onAllegionCMSSetupStateUpdate(state, message);
            if (state == 7) {
                mCallback.onAllegionCMSSetupSuccess();
            } else if (state >= 4) {
                mCallback.onAllegionCMSSetupError(Utils.prepareError(9002, message));
            }
        }
    }
}
