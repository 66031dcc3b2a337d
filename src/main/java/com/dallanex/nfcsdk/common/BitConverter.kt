package com.dallanex.nfcsdk.common

/** The bytes of a number, least significant first. */
object BitConverter {
    fun getBytes(value: Int): ByteArray = ByteArray(4) { (value shr (8 * it)).toByte() }
}
