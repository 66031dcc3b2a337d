package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

/** An elevator call: the reader it was made at and the floor asked for. */
@Keep
public class KSCallElevator {
    private int readerId;
    private int floorId;

    public int getReaderId() { return readerId; }
    public int getFloorId() { return floorId; }
}
