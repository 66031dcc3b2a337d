/*
 * Answers database-wide questions on top of KSDatabaseUtil. Each list getter walks the cardholder
 * table and joins the list stored for each cardholder, so results follow the order of the
 * cardholder rows and are empty when no cardholder is stored. The site getter instead reads every
 * stored site list in one query.
 */
package com.dallanex.kastlesdk.storage.database;

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSEncryptionCredentialsGUID;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSSiteConfigurationDetailsNetworkData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorBuildingData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorFloorData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/** Reads of the SDK's database across all its cardholders. */
public class KSDaoAccess {
    private final KSAppDatabase database;

    KSDaoAccess(KSAppDatabase database) {
        this.database = database;
    }

    /** The rows the read gives for each of the cardholders, together. */
    private <T> List<T> ofAllCardholders(BiFunction<KSAppDatabase, String, List<T>> read) {
        List<T> all = new ArrayList<>();
        for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
            // A cardholder with no stored row of that kind adds nothing, because the
            // per-cardholder reads return an empty list in that case.
            all.addAll(read.apply(database, cardHolder.getCardholderID()));
        }
        return all;
    }

    public List<KSReaderInstSubscriptionNetworkData> getReaderInstSubscriptions() {
        return ofAllCardholders(KSDatabaseUtil::getReaderInstSubscriptionsByCardHolderId);
    }

    public List<KSElevatorBuildingData> getElevatorBuildingDetails() {
        return ofAllCardholders(KSDatabaseUtil::getElevatorBuildingDataForCardHolderId);
    }

    public List<KSElevatorFloorData> getElevatorFloorDetails() {
        return ofAllCardholders(KSDatabaseUtil::getElevatorFloorDataCardHolderId);
    }

    /** The site keys: each site's source GUID with the obfuscated GUID (the site key) it maps to. */
    public List<KSEncryptionCredentialsGUID> getEncryptionCredentialsGUID() {
        List<KSEncryptionCredentialsGUID> guids = new ArrayList<>();
        for (KSSiteConfigurationDetailsNetworkData site : KSDatabaseUtil.getSiteConfigurations(database)) {
            // Every entry carries the same enterprise id from preferences; its other two values
            // come from the site record.
            guids.add(new KSEncryptionCredentialsGUID(KSAppPreference.getEnterpriseID(), site.getDallanexKey(), site.getDallanexKeyIdentifier()));
        }
        return guids;
    }
}
