package com.dallanex.kastlesdk.services.api.model;

import androidx.annotation.Keep;

/** What every service call hands to its callback: an error, or null on success. */
@Keep
public class KSServiceResponse {
    private KSError error;

    public KSError getError() {
        return error;
    }

    public void setError(KSError error) {
        this.error = error;
    }
}
