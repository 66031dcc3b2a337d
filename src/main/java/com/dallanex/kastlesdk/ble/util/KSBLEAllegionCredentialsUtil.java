package com.dallanex.kastlesdk.ble.util;

import android.content.Context;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.List;

/**
 * Utility class for BLE Allegion specifics
 * operations for card holders
 */
public class KSBLEAllegionCredentialsUtil {

    /*
     * Get fetched Allegion CMS payload data for latest BLE
     * initialization.
     *
     * @return KSAllegionCMSData
     */
    public static KSAllegionCMSData getAllegionCMSData() {
        KSAllegionCMSData allegionCMSData = null;
        // Without an application context the database is never opened and the result is null.
        if (DallanexManager.getInstance().getAppContext() != null) {
            // Init database instance
            KSAppDatabase appDatabase = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
            // Fetch card holders data
            List<KSCardHolderData> cardHolderDataList = KSDatabaseUtil.getCardholdersData(appDatabase);
            // Fetch card holders payload list data
            List<KSAllegionCMSData> allegionCMSDataList = KSDatabaseUtil.getCardholdersAllegionCMSData(appDatabase);
            // Close database reference
            KSDatabaseUtil.closeDatabase(appDatabase);
            // Fetch valid cardholder from dataset for BLE initialization
            allegionCMSData = getAllegionCMSForInitialization(allegionCMSDataList, cardHolderDataList);
        }
        return allegionCMSData;
    }

    /*
     * Fetch the Allegion CMS payload data for a card holder
     * that is valid for BLE use.
     *
     *  @return KSAllegionCMSData
     */
    public static KSAllegionCMSData getAllegionCMSForInitialization(List<KSAllegionCMSData> allegionCMSDataList, List<KSCardHolderData> cardHolderDataList) {
        // Get active card holder
        KSAllegionCMSData allegionCMSData = getActiveAllegionCMSCardHolderID(allegionCMSDataList, cardHolderDataList);
        // Fetch any other card holder if active card holder unavailable
        if (allegionCMSData == null) {
            // Fetch any other card holder valid for BLE initialization
            allegionCMSData = getValidAllegionCMSCardHolderID(allegionCMSDataList, cardHolderDataList);
        }
        // Null when neither the primary user nor any other holder qualifies.
        return allegionCMSData;
    }

    /*
     * Fetch the Allegion CMS payload data for a
     * active card holder - primary user
     *
     * @return KSAllegionCMSData
     */
    public static KSAllegionCMSData getActiveAllegionCMSCardHolderID(List<KSAllegionCMSData> allegionCMSDataList, List<KSCardHolderData> cardHolderDataList) {
        // Null or empty lists on either side give null rather than an error.
        if (cardHolderDataList != null && cardHolderDataList.size() > 0 && allegionCMSDataList != null && allegionCMSDataList.size() > 0) {
            // Verify for primary user card holder id
            String userCardHolderId = KSAppPreference.getPrimaryUserCardHolderId();
            // With no stored primary user ID, there is no active holder and the result is null.
            if (!TextUtils.isEmpty(userCardHolderId)) {
                // Get card holder data
                KSCardHolderData cardHolderData = new KSCardHolderData();
                cardHolderData.setCardholderID(userCardHolderId);
                // The lookup relies on equals matching entries by cardholder ID alone, since the
                // probe object carries nothing but the ID.
                int cardHolderDataIndex = cardHolderDataList.indexOf(cardHolderData);
                if (cardHolderDataIndex != -1) {
                    // Check for user card holder
                    cardHolderData = cardHolderDataList.get(cardHolderDataIndex);
                    // The primary user is used only when registered with a PIN set; otherwise the
                    // caller falls back to scanning all holders.
                    if (cardHolderData != null && cardHolderData.isRegisteredUser() && cardHolderData.isPinSet()) {
                        // Get Allegion Payload data for Primary user
                        KSAllegionCMSData allegionCMSData = new KSAllegionCMSData();
                        allegionCMSData.setCardholderID(userCardHolderId);
                        // Same rule for the payload list: the probe holds only the cardholder ID,
                        // so a match depends on equals comparing that field.
                        int allegionCMSDataIndex = allegionCMSDataList.indexOf(allegionCMSData);
                        if (allegionCMSDataIndex != -1) {
                            // Return active Allegion payload data for user
                            return allegionCMSDataList.get(allegionCMSDataIndex);
                        }
                    }
                }
            }
        }
        return null;
    }

    /*
     * Fetch the Allegion CMS payload data for a
     * card holder that is valid for BLE use. This
     * method will loop through the entire list.
     *
     *  @return KSAllegionCMSData
     */
    private static KSAllegionCMSData getValidAllegionCMSCardHolderID(List<KSAllegionCMSData> allegionCMSDataList, List<KSCardHolderData> cardHolderDataList) {
        if (cardHolderDataList != null && cardHolderDataList.size() > 0 && allegionCMSDataList != null && allegionCMSDataList.size() > 0) {
            // Loop through list for valid card holder data
            for (KSAllegionCMSData allegionCMSData : allegionCMSDataList) {
                // Get card holder data
                KSCardHolderData cardHolderData = new KSCardHolderData();
                // Payload entries with no matching cardholder record are skipped.
                cardHolderData.setCardholderID(allegionCMSData.getCardholderID());
                int cardHolderDataIndex = cardHolderDataList.indexOf(cardHolderData);
                if (cardHolderDataIndex != -1) {
                    // Check for user card holder
                    cardHolderData = cardHolderDataList.get(cardHolderDataIndex);
                    // The first payload entry in list order whose cardholder is registered with a
                    // PIN set wins, so the list order decides the fallback choice.
                    if (cardHolderData.isRegisteredUser() && cardHolderData.isPinSet()) {
                        // return user allegion payload data
                        return allegionCMSData;
                    }
                }
            }
        }
        return null;
    }

    /*
     * Updates the Allegion based credentials for card holders
     * Only verified Allegion card holder will be set true.
     */
    public static void updateActiveAllegionCredentialsForCardHolders(boolean isVerified, String verifiedCardHolderId) {
        if (!TextUtils.isEmpty(verifiedCardHolderId)) {
            // The update runs on its own thread, so this method returns before anything is saved
            // and the caller gets no completion signal.
            new Thread(() -> {
                Context appContext = DallanexManager.getInstance().getAppContext();
                if (appContext != null) {
                    // Init database instance
                    KSAppDatabase appDatabase = KSDatabaseUtil.getDatabaseInstance(appContext);
                    if (appDatabase != null) {
                        // Fetch card holders payload list data
                        List<KSAllegionCMSData> allegionCMSDataList = KSDatabaseUtil.getCardholdersAllegionCMSData(appDatabase);
                        // With no stored payload entries, nothing is saved and the shared data
                        // model keeps its previous list.
                        if (allegionCMSDataList != null && allegionCMSDataList.size() > 0) {
                            for (KSAllegionCMSData allegionCMSData : allegionCMSDataList) {
                                // Update Enrollment values for cardholders
                                if (isVerified && allegionCMSData.getCardholderID().equals(verifiedCardHolderId)) {
                                    allegionCMSData.setAllegionEnrollmentCompleted(true);
                                    allegionCMSData.setAllegionPayloadFetched(true);
                                } else {
                                    // Every other entry is reset, so at most one entry stays
                                    // flagged as enrolled and fetched; when isVerified is false,
                                    // all entries are cleared.
                                    allegionCMSData.setAllegionEnrollmentCompleted(false);
                                    allegionCMSData.setAllegionPayloadFetched(false);
                                }
                            }
                            // Save updated cardHolderData
                            KSDatabaseUtil.saveAllegionCMSData(appDatabase, allegionCMSDataList);
                            // Update reference data
                            KSBLEServiceDataModel.getInstance().setAllegionCMSDataList(allegionCMSDataList);
                        }
                    }
                    // Close database instance
                    KSDatabaseUtil.closeDatabase(appDatabase);
                }
            }).start();
        }
    }

    /*
     * Fetch allegion CMS payload data for the logged-in CardHolder
     *
     * @return KSAllegionCMSData
     */
    synchronized public static KSAllegionCMSData fetchAllegionCMSDataForCardHolder() {
        KSAllegionCMSData allegionCMSData = null;
        // Fetch logged in user card holder id
        String cardHolderId = KSAppPreference.getPrimaryUserCardHolderId();
        Context appContext = DallanexManager.getInstance().getAppContext();
        // Null when no application context is available; the method is synchronized on the class,
        // so concurrent calls run one at a time.
        if (appContext != null) {
            // Init database instance
            KSAppDatabase appDatabase = KSDatabaseUtil.getDatabaseInstance(appContext);
            // Fetch card holder
            KSCardHolderData cardHolderData = new KSCardHolderData();
            // The stored primary ID is passed on as is, even when empty, so the lookup decides
            // what an empty ID returns.
            cardHolderData.setCardholderID(cardHolderId);
            // Fetch Allegion payload data
            allegionCMSData = KSDatabaseUtil.getCardholderAllegionCMSData(appDatabase, cardHolderData.getCardholderID());
            // Close database instance
            KSDatabaseUtil.closeDatabase(appDatabase);
        }
        return allegionCMSData;
    }
}
