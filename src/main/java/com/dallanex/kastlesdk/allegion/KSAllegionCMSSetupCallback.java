package com.dallanex.kastlesdk.allegion;

import com.dallanex.kastlesdk.services.api.model.KSError;

/** Receives the states of the Allegion CMS set-up (enrolment, rights, payloads). */
public interface KSAllegionCMSSetupCallback {
    void onAllegionCMSSetupStateUpdate(int state, String message);

    void onAllegionCMSSetupError(KSError error);

    void onAllegionCMSSetupSuccess();
}
