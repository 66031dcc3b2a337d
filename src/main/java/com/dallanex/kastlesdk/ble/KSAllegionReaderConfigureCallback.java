package com.dallanex.kastlesdk.ble;

/** Result of configuring an Allegion reader over a touring session. */
public interface KSAllegionReaderConfigureCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
