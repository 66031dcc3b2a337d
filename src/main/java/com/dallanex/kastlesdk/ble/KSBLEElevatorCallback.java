/*
 * Defines the listener that the BLE service engine posts elevator-reader events to. The engine
 * calls onBLEElevatorReaderScan on each elevator-reader sighting. After a successful unlock it
 * calls either onDestinationFloorWrite, when a destination floor is set, or onReaderUnlocked
 * otherwise.
 */
package com.dallanex.kastlesdk.ble;

import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCallElevator;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSDDElevatorDescription;
import com.dallanex.kastlesdk.services.api.model.response.KSBLEBeacon;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

/** What the BLE service tells the app about elevator readers (on the main thread). */
public interface KSBLEElevatorCallback {
    void onBLEElevatorReaderScan(KSBLEElevatorReader elevatorReader);

    void onFetchDDElevatorDescription(KSDDElevatorDescription description);

    void onBLEElevatorBeaconScan(KSBLEBeacon beacon);

    void onElevatorStateError(KSBLEReaderErrorModel elevatorReaderError);

    void onCallElevatorResponse(KSCallElevator callElevator, KSError error);

    /**
     * Called in place of onDestinationFloorWrite when the unlocked reader has no destination
     * floor.
     */
    void onReaderUnlocked(KSBLEElevatorReader elevatorReader);

    void onCurrentDestinationFloorFetched(KSElevatorFloor floor);

    void onCurrentSourceFloorFetched(KSElevatorFloor floor);

    void onDestinationFloorWrite(KSBLEElevatorReader elevatorReader);
}
