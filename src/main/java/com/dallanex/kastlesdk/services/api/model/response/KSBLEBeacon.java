/*
 * Holds one heard beacon's identity and signal (UUID, major, minor, RSSI) with its reader id,
 * reader configuration and destination floor. There are no setters or constructors, so fields are
 * filled only by reflection-based parsing or keep their defaults: 0 for the ints and null for uuid
 * and beaconDestinationFloor.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

/** An elevator beacon heard by the BLE service. */
@Keep
public class KSBLEBeacon {
    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private int readerId;
    private int readerConfig;
    /**
     * Null when no floor is attached, so check it before reading the floor's fields.
     */
    private DestinationFloor beaconDestinationFloor;

    public String getUuid() { return uuid; }
    public int getMajor() { return major; }
    public int getMinor() { return minor; }
    public int getRssi() { return rssi; }
    public int getReaderId() { return readerId; }
    public int getReaderConfig() { return readerConfig; }
    public DestinationFloor getBeaconDestinationFloor() { return beaconDestinationFloor; }

    /** The floor a hallway beacon sends the user to. */
    @Keep
    public static class DestinationFloor {
        /**
         * A numeric id kept apart from the floor number and label, which are both strings.
         */
        private int floorId;
        private String floorNumber;
        private String floorLabel;

        public int getFloorId() { return floorId; }
        public String getFloorNumber() { return floorNumber; }
        public String getFloorLabel() { return floorLabel; }
    }
}
