package com.dallanex.kastlesdk.ble.model;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

import java.util.List;

/** An elevator reader seen by the BLE service: a hallway reader takes the destination floor the user chose. */
@Keep
public class KSBLEElevatorReader {
    private int readerId;
    private int floorId;
    private boolean typeCIHallwayReader;
    private boolean destinationDispatchHallwayReader;
    private boolean typeCIElevatorCarReader;
    private boolean doorOpened;
    private KSElevatorFloor destinationFloor;
    private List<KSElevatorFloor> elevatorFloorList;

    public int getReaderId() { return readerId; }
    public void setReaderId(int readerId) { this.readerId = readerId; }
    public int getFloorId() { return floorId; }
    public void setFloorId(int floorId) { this.floorId = floorId; }
    public boolean isTypeCIHallwayReader() { return typeCIHallwayReader; }
    public void setTypeCIHallwayReader(boolean hallway) { this.typeCIHallwayReader = hallway; }
    public boolean isDestinationDispatchHallwayReader() { return destinationDispatchHallwayReader; }
    public void setDestinationDispatchHallwayReader(boolean hallway) { this.destinationDispatchHallwayReader = hallway; }
    public boolean isTypeCIElevatorCarReader() { return typeCIElevatorCarReader; }
    public boolean isDoorOpened() { return doorOpened; }
    public void setDoorOpened(boolean doorOpened) { this.doorOpened = doorOpened; }
    public KSElevatorFloor getDestinationFloor() { return destinationFloor; }
    public void setDestinationFloor(KSElevatorFloor destinationFloor) { this.destinationFloor = destinationFloor; }
    public List<KSElevatorFloor> getElevatorFloorList() { return elevatorFloorList; }
    public void setElevatorFloorList(List<KSElevatorFloor> elevatorFloorList) { this.elevatorFloorList = elevatorFloorList; }
}
