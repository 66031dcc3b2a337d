/*
 * Narrows the elevator interactor's current destination floor down to the reader in hand, so a
 * floor chosen in another building is not used.
 */
package com.dallanex.kastlesdk.ble.util;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

public final class KSBLEElevatorUtil {
    private KSBLEElevatorUtil() {
    }

    /** The destination floor the user chose, when it is in the reader's building. */
    public static KSElevatorFloor getCurrentDestinationFloor(KSReaderNetworkData reader) {
        KSElevatorFloor floor = DallanexManager.getInstance().fetchElevatorInteractor().getCurrentDestinationFloor();
        // Null when no floor is chosen or the reader has no building ID.
        return floor != null && reader.getBuildingId() != null && floor.getBuildingId() == reader.getBuildingId() ? floor : null;
    }
}
