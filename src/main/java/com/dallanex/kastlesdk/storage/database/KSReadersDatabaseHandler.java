/*
 * Collects two network responses and a cardholder through setters, then process() writes them to
 * the database and preferences in one pass. All three setters are meant to run before process().
 * It returns without doing anything when the authorised-reader response, its data or the
 * cardholder is missing, while a missing non-BLE response only passes null readers along. The
 * database is opened for each call and closed in a finally block, so a save step that throws still
 * closes it but skips the preference writes after it.
 */
package com.dallanex.kastlesdk.storage.database;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSNonBleReadersNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReadersNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReadersNetworkResponse;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/** Saves a cardholder's fetched readers (authorised and non-BLE) and institution subscriptions, replacing the stored ones; module 73 there turns the touchless elevator on,
 * readers given mean an access profile is assigned, and the refresh time is noted. */
public class KSReadersDatabaseHandler {
    private KSReadersNetworkResponse mAuthorizedReaderResponse;
    private KSNonBleReadersNetworkResponse mNonBLEReaderResponse;
    private KSCardHolderData mCardHolder;

    public void setAuthorizedReaderResponse(KSReadersNetworkResponse response) {
        mAuthorizedReaderResponse = response;
    }

    public void setNonBLEReaderResponse(KSNonBleReadersNetworkResponse response) {
        mNonBLEReaderResponse = response;
    }

    public void setCardHolder(KSCardHolderData cardHolder) {
        mCardHolder = cardHolder;
    }

    public void process() {
        // Unwraps the response without risking a null dereference, so a response with no data
        // takes the early return below instead of throwing.
        KSReadersNetworkData data = mAuthorizedReaderResponse == null ? null : mAuthorizedReaderResponse.getData();
        if (data == null || mCardHolder == null) {
            return;
        }
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        try {
            String cardholderId = mCardHolder.getCardholderID();
            // The non-BLE list is optional: a null response or null data passes null here, and the
            // authorised readers are still saved.
            KSDatabaseUtil.deleteAndSaveReaders(database, cardholderId, data.getReaders(),
                    mNonBLEReaderResponse == null || mNonBLEReaderResponse.getData() == null ? null : mNonBLEReaderResponse.getData().getNonBleReadersList());
            KSDatabaseUtil.saveReaderInstSubscriptions(database, cardholderId, data.getReaderInstSubscriptions());
            KSDatabaseUtil.saveSiteConfigurations(database, cardholderId, data.getSiteConfigurations());
            Utils.setTouchlessElevatorSubscription(data.getReaderInstSubscriptions());
            // A null list and an empty list both mean no access profile; for example, 3 readers
            // stores true and 0 readers stores false.
            KSAppPreference.setAccessProfileAssigned(data.getReaders() != null && !data.getReaders().isEmpty());
            // Stamped only after every database write above has returned without throwing, so the
            // time marks the last complete refresh.
            KSAppPreference.setReadersRefreshTime(System.currentTimeMillis());
        } finally {
            KSDatabaseUtil.closeDatabase(database);
        }
    }
}
