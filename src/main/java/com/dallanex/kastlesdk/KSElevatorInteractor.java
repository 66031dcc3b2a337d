/*
 * Keeps the user's chosen elevator destination floor and passes callback registration and floor
 * lookups straight to the BLE engine; the chosen floor is the only state this class holds.
 */
package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.ble.KSBLEElevatorCallback;
import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.List;

public class KSElevatorInteractor {
    /**
     * volatile, so a floor set on one thread is visible to readers on another.
     */
    private volatile KSElevatorFloor mCurrentDestinationFloor;

    /** The floor an elevator reader is told to take the user to; one the app names by its id alone is taken from the user's buildings. */
    public void selectCurrentDestinationFloor(KSElevatorFloor floor) {
        // A building id of 0 triggers the lookup. Null clears the choice, and any other floor is
        // kept as given; for example, building 0 floor 5 is replaced by findElevatorFloor's
        // result.
        mCurrentDestinationFloor = floor == null || floor.getBuildingId() != 0 ? floor : KSBLEServiceDataModel.getInstance().findElevatorFloor(floor);
    }

    public void registerElevatorCallBack(KSBLEElevatorCallback callback) {
        KSBLEManager.getInstance().getEngine().setElevatorCallback(callback);
    }

    public void unregisterElevatorCallBack() {
        KSBLEManager.getInstance().getEngine().setElevatorCallback(null);
    }

    public List<KSElevatorFloor> getElevatorFloorList(int readerId) {
        return KSBLEManager.getInstance().getEngine().getElevatorFloors(readerId);
    }

    public KSElevatorFloor getCurrentDestinationFloor() {
        return mCurrentDestinationFloor;
    }

    public boolean hasTouchLessElevatorSubscription() {
        return KSAppPreference.isTouchlessSubscriptionEnabled();
    }
}
