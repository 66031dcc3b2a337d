/*
 * Chooses the manufacture-data bytes builder for a reader from its network data. Each
 * KSBLEServiceHelper predicate is asked in turn: default PKOC, open door, overlay, quad, then OSDP
 * V7. The first one that returns true decides. The open door and overlay names are aliases for the
 * ECDHE classes imported above. Null means no predicate matched, and a null readerNetworkData is
 * passed to each predicate unchanged.
 */
package com.dallanex.kastlesdk.ble.factory

import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCDefaultReaderDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCManufactureDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCOSDPV7ReaderDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCQuadReaderDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.ecdhe.KSPKOCOpenDoorCommandECDHEDataBytes as KSPKOCOpenDoorCommandDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.ecdhe.KSPKOCOverlayECDHEDataBytes as KSPKOCOverlayDataBytes
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData

class KSPKOCReaderSpecificDataFactory {

    fun getInstance(readerNetworkData: KSReaderNetworkData?): KSPKOCManufactureDataBytes? {
        // Default or standard reader
        return when {
            // Order matters: when data satisfies more than one predicate, the earlier branch wins,
            // so reordering changes which builder a reader gets.
            KSBLEServiceHelper.shouldWriteDefaultPKOCCredentials(readerNetworkData) -> {
                return KSPKOCDefaultReaderDataBytes()
            }

            KSBLEServiceHelper.shouldWriteOpenDoorCredentials(readerNetworkData) -> {
                return KSPKOCOpenDoorCommandDataBytes()
            }

            // Overlay Reader
            KSBLEServiceHelper.shouldWriteOverlayCredentials(readerNetworkData) -> {
                return KSPKOCOverlayDataBytes()
            }

            // Quad Reader
            KSBLEServiceHelper.shouldWriteQUADCredentials(readerNetworkData) -> {
                return KSPKOCQuadReaderDataBytes()
            }

            // OSDP V7 Reader
            KSBLEServiceHelper.shouldWriteOSDPV7Credentials(readerNetworkData) -> {
                return KSPKOCOSDPV7ReaderDataBytes()
            }
            else -> { null }
        }
    }
}
