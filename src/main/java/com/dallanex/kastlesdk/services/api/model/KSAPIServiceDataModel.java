/*
 * A single shared instance whose getters each read one cardholder record from the app database.
 * Every call opens the database through KSDatabaseUtil, reads and closes it in a finally block.
 * Nothing is cached, so each read reflects the latest save.
 */
package com.dallanex.kastlesdk.services.api.model;

import android.content.Context;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.database.model.KSUserPreferenceDataModel;

/** The stored cardholder data the service calls are made with. */
public final class KSAPIServiceDataModel {
    /**
     * Created eagerly when the class loads. There is no state, so sharing it between threads holds
     * nothing that can go stale.
     */
    private static final KSAPIServiceDataModel INSTANCE = new KSAPIServiceDataModel();

    private KSAPIServiceDataModel() {
    }

    public static KSAPIServiceDataModel getInstance() {
        return INSTANCE;
    }

    public KSCardHolderData getCardHolderData(String cardHolderId) {
        Context context = DallanexManager.getInstance().getAppContext();
        // Returns null without opening the database when the SDK has no context or the ID is null
        // or empty.
        if (context == null || TextUtils.isEmpty(cardHolderId)) {
            return null;
        }
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(context);
        try {
            return KSDatabaseUtil.getCardholderData(database, cardHolderId);
        } finally {
            // The database is closed even if the read throws. The record is already read by then,
            // so the returned object is still usable.
            KSDatabaseUtil.closeDatabase(database);
        }
    }

    public KSUserPreferenceDataModel getUserPreferenceDataForCardHolder(String cardHolderId) {
        // There is no context or ID guard here, unlike getCardHolderData, so callers must ensure
        // both are set.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        try {
            return KSDatabaseUtil.getUserPreferenceData(database, cardHolderId);
        } finally {
            KSDatabaseUtil.closeDatabase(database);
        }
    }

    public KSCardHolderConfigurationData getCardHolderConfigurationData(String cardHolderId) {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        try {
            return KSDatabaseUtil.getCardholderConfigurationData(database, cardHolderId);
        } finally {
            KSDatabaseUtil.closeDatabase(database);
        }
    }

    /** Cardholder data is read from storage on every call, so nothing is held to reload after a save. */
    public void sync() {
    }
}
