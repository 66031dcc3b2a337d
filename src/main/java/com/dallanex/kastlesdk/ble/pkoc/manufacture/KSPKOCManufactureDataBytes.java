package com.dallanex.kastlesdk.ble.pkoc.manufacture;

import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData;

/** A reader type's payload (door credential and action codes) appended to the PKOC reply; null when it cannot be built. */
public interface KSPKOCManufactureDataBytes {
    byte[] getManufactureSpecificDataBytes(KSPKOCManufactureData manufactureData);
}
