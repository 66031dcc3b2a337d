/*
 * Adds elevator-only state to the door reader model: the floor id, the hallway and car reader
 * kinds, and the floor the user picked for a hallway reader.
 */
package com.dallanex.kastlesdk.ble.model;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

/** An elevator reader seen by the BLE service: a hallway reader takes the destination floor the user chose. */
@Keep
public class KSBLEElevatorReader extends KSBLEReaderModel {
    private int floorId;
    private boolean destinationDispatchHallwayReader;
    private boolean typeCIElevatorCarReader;
    private KSElevatorFloor destinationFloor;

    public int getFloorId() { return floorId; }
    public void setFloorId(int floorId) { this.floorId = floorId; }
    public boolean isDestinationDispatchHallwayReader() { return destinationDispatchHallwayReader; }
    public void setDestinationDispatchHallwayReader(boolean hallway) { this.destinationDispatchHallwayReader = hallway; }
    /**
     * These two write the inherited Kotlin properties isSmartElevatorReader and
     * isTypeCIHallwayReader, so those flags live in KSBLEReaderModel, not in this class.
     */
    public void setIsSmartElevatorReader(boolean smart) { setSmartElevatorReader(smart); }
    public void setIsTypeCIHallwayReader(boolean hallway) { setTypeCIHallwayReader(hallway); }
    /**
     * Writes the same field as setDestinationDispatchHallwayReader; either setter can be used.
     */
    public void setIsDDHallwayReader(boolean hallway) { this.destinationDispatchHallwayReader = hallway; }
    public boolean isTypeCIElevatorCarReader() { return typeCIElevatorCarReader; }
    public void setTypeCIElevatorCarReader(boolean car) { this.typeCIElevatorCarReader = car; }
    public KSElevatorFloor getDestinationFloor() { return destinationFloor; }
    /**
     * The field starts as null until a floor is set here.
     */
    public void setDestinationFloor(KSElevatorFloor destinationFloor) { this.destinationFloor = destinationFloor; }
}
