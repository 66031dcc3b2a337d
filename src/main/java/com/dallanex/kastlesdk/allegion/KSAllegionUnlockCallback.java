package com.dallanex.kastlesdk.allegion;

/** Result of one Allegion unlock; failure codes are KSOfflineLockManager.KSAllegionUnlockFailure. */
public interface KSAllegionUnlockCallback {
    void success();

    void failure(String error, int errorCode);
}
