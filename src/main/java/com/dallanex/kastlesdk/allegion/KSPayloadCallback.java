package com.dallanex.kastlesdk.allegion;

import com.allegion.accesssdk.models.AlPayload;

/** Result of pulling the Allegion payloads of a right. */
public interface KSPayloadCallback {
    void onSuccess(AlPayload[] payloads);

    void onError(Throwable throwable);
}
