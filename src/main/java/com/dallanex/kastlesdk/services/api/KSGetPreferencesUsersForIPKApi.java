/*
 * Runs KSGetAppPreferenceApi once for each registered cardholder with a PIN, strictly one at a
 * time. Each request's callback is next, which records any error and starts the following
 * cardholder. The ID list is built on a worker thread and drained from the front.
 */
package com.dallanex.kastlesdk.services.api;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.ArrayList;
import java.util.List;

/** Fetches and stores the preferences of every registered cardholder of this device, one after another; the primary user's become the current ones. */
public class KSGetPreferencesUsersForIPKApi {
    private final KSServiceCallback mCallback;
    private final List<String> mCardholderIds = new ArrayList<>();
    private KSServiceResponse mLastError;

    public KSGetPreferencesUsersForIPKApi(KSServiceCallback callback) {
        mCallback = callback;
    }

    public void executeRequest() {
        new Thread(() -> {
            KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
            for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
                // Both flags are needed, so a registered cardholder without a PIN gets no request.
                if (cardHolder.isRegisteredUser() && cardHolder.isPinSet()) {
                    mCardholderIds.add(cardHolder.getCardholderID());
                }
            }
            KSDatabaseUtil.closeDatabase(database);
            next(null);
        }).start();
    }

    /** The reply carries the last cardholder's error, if any failed. */
    private void next(KSServiceResponse previous) {
        if (previous != null && previous.getError() != null) {
            mLastError = previous;
        }
        // With no eligible cardholder, this fires at once on the worker thread with a null error.
        // For example, if A succeeds, B fails and C succeeds, the reply carries B's error.
        if (mCardholderIds.isEmpty()) {
            KSServiceResponse response = new KSServiceResponse();
            response.setError(mLastError == null ? null : mLastError.getError());
            mCallback.onResponse(response);
            return;
        }
        String cardholderId = mCardholderIds.remove(0);
        // The second argument is true only when this ID equals the primary user's ID at the moment
        // of the call.
        new KSGetAppPreferenceApi(this::next, cardholderId.equals(KSAppPreference.getPrimaryUserCardHolderId()), cardholderId).executeRequest();
    }
}
