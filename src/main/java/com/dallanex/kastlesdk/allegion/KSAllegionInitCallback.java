package com.dallanex.kastlesdk.allegion;

/** Result of the Allegion enrolment: false when the CMS data could not be applied or lacks its ids. */
public interface KSAllegionInitCallback {
    void onSuccess(boolean isEnrolled);

    void onError(Throwable throwable);
}
