package com.dallanex.kastlesdk.ble.dallanex.model

/** One TLV item of a reader's GATT data: a type byte, a length byte and that many value bytes. */
class KSGattTLVStructureData(val gattType: Int, val gattValue: ByteArray)
