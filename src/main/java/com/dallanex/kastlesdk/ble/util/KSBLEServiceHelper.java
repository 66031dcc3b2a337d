/*
 * Routes each reader to one payload kind by its numeric configuration type, and answers related
 * reader questions: offline lock, residential apartment and the two hallway reader kinds. The
 * should-write tests all pass through configType, so exactly one of them holds for types 1 to 5
 * and none holds for other values. It also stores the overlay-or-NFC flag, derived from the
 * database, and builds the touchless elevator building list from subscriptions, buildings and
 * floors.
 */
package com.dallanex.kastlesdk.ble.util;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorBuildingData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorFloorData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Which payload a reader takes, by its configuration type: 1 (or none) default PKOC, 2 open-door command, 3 overlay, 4 quad, 5 OSDP v7. */
public final class KSBLEServiceHelper {
    private KSBLEServiceHelper() {
    }

    /**
     * A null reader and a null type both read as 1, so a reader whose type was never set counts as
     * default PKOC.
     */
    private static int configType(KSReaderNetworkData reader) {
        return reader == null || reader.getReaderConfigType() == null ? 1 : reader.getReaderConfigType();
    }

    public static boolean shouldWriteDefaultPKOCCredentials(KSReaderNetworkData reader) {
        // The reader null check comes first, so a null reader gives false here even though
        // configType would map it to 1.
        return reader != null && configType(reader) == 1;
    }

    public static boolean shouldWriteOpenDoorCredentials(KSReaderNetworkData reader) {
        return reader != null && configType(reader) == 2;
    }

    public static boolean shouldWriteOverlayCredentials(KSReaderNetworkData reader) {
        return reader != null && configType(reader) == 3;
    }

    public static boolean shouldWriteQUADCredentials(KSReaderNetworkData reader) {
        return reader != null && configType(reader) == 4;
    }

    public static boolean shouldWriteOSDPV7Credentials(KSReaderNetworkData reader) {
        // A type outside 1 to 5, such as 6, makes all five of these tests false.
        return reader != null && configType(reader) == 5;
    }

    /** Whether overlay readers or NFC cards are in use: any stored reader of type 3, or an NFC credential. */
    public static void checkForOverlayOrNFCSupportExist() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        // Starts from the NFC flag, so with no cardholders or readers the stored result equals
        // that flag alone.
        boolean supported = KSAppPreference.isNFCCredentialAvailable();
        for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
            for (KSReaderNetworkData reader : KSDatabaseUtil.getReadersByCardholderId(database, cardHolder.getCardholderID())) {
                // OR-accumulates across every reader of every cardholder without stopping early;
                // one type-3 reader anywhere turns the flag on.
                supported |= shouldWriteOverlayCredentials(reader);
            }
        }
        KSDatabaseUtil.closeDatabase(database);
        // Overwrites any earlier value, so the flag returns to false once no type-3 reader is
        // stored and no NFC credential is available.
        KSAppPreference.setOverlayOrNFCSupported(supported);
    }

    /** An Allegion lock, found by the lock SDK rather than by manufacturer data. */
    public static boolean isWirelessReader(KSReaderNetworkData reader) {
        // Same test as isOfflineTypeLock; the two methods give the same answer for every reader.
        return isOfflineTypeLock(reader);
    }

    public static boolean isOfflineTypeLock(KSReaderNetworkData reader) {
        return reader != null && reader.isOfflineTypeLock();
    }

    /** A reader at a residential enterprise of its cardholder. */
    public static boolean isApartmentReader(KSReaderNetworkData reader) {
        // Looks up the cached configuration of the reader's own cardholder; a null reader or a
        // missing configuration for that cardholder gives false.
        KSCardHolderConfigurationData config = reader == null ? null : KSAPIServiceDataModel.getInstance().getCardHolderConfigurationData(reader.getCardholderID());
        return config != null && config.isEnterpriseTypeResidential();
    }

    public static boolean isDestinationDispatchHallwayReader(KSReaderNetworkData reader) {
        return reader.isDDHallwayReader();
    }

    public static boolean isTypeCIHallwayReader(KSReaderNetworkData reader) {
        return reader.isTypeCIHallwayReader();
    }

    /** The buildings with a touchless elevator subscription (module 73), each with the cardholder's floors in it. */
    public static List<KSElevatorBuilding> getElevatorBuildings(List<KSReaderInstSubscriptionNetworkData> subscriptions, List<KSElevatorBuildingData> buildings, List<KSElevatorFloorData> floors) {
        List<KSElevatorBuilding> elevatorBuildings = new ArrayList<>();
        for (KSElevatorBuildingData buildingData : buildings) {
            boolean subscribed = false;
            for (KSReaderInstSubscriptionNetworkData subscription : subscriptions) {
                // A building qualifies if any subscription has module 73 and the same building ID.
                // A null module ID never qualifies, and Objects.equals lets two null building IDs
                // match. For example, subscriptions (73, B2) and (12, B1) keep only B2.
                subscribed |= subscription.getModuleId() != null && subscription.getModuleId() == 73
                        && Objects.equals(subscription.getBuildingId(), buildingData.getBuildingId());
            }
            if (!subscribed) {
                continue;
            }
            KSElevatorBuilding building = new KSElevatorBuilding();
            building.setBuildingId(buildingData.getBuildingId());
            building.setBuildingNumber(buildingData.getBuildingNumber());
            building.setBuildingAddress(buildingData.getBuildingAddress());
            List<KSElevatorFloor> buildingFloors = new ArrayList<>();
            for (KSElevatorFloorData floorData : floors) {
                // Floors must belong to the building's cardholder as well as its building, so
                // another cardholder's floors in the same building are left out.
                if (Objects.equals(floorData.getCardholderID(), buildingData.getCardholderID())
                        && Objects.equals(floorData.getFloor().getBuildingId(), buildingData.getBuildingId())) {
                    buildingFloors.add(floorData.getFloor());
                }
            }
            // A subscribed building with no matching floors is still added, with an empty list;
            // output order follows the buildings list.
            building.setElevatorFloorList(buildingFloors);
            elevatorBuildings.add(building);
        }
        return elevatorBuildings;
    }
}
