package com.dallanex.kastlesdk.services.api;

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;

/** The IPK sync that completes a registration: sent whether or not a sync is pending. */
public class KSIPKDataSyncForRegistrationApi extends KSIPKDataSyncApi {
    public KSIPKDataSyncForRegistrationApi(KSServiceCallback callback, String reason) {
        super(callback, reason);
    }

    @Override
    protected boolean isSyncRequired() {
        return true;
    }
}
