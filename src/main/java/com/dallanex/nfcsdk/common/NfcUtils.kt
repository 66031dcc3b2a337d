/*
 * Helpers for converting between byte arrays and hex strings, and for joining two byte arrays.
 */
package com.dallanex.nfcsdk.common

import java.io.ByteArrayOutputStream
import java.io.IOException

object NfcUtils {

    fun byteArrayToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF turns a signed byte into the range 0..255, so -1 becomes ff.
            // Single digits are padded, so 10 becomes 0a, and the output is lowercase.
            var hexString = Integer.toHexString(0x00FF and b.toInt())
            if (hexString.length % 2 == 1) {
                hexString = "0$hexString"
            }
            sb.append(hexString)
        }
        return sb.toString()
    }

    fun hexStringToByteArray(hex: String): ByteArray {
        // Two characters make one byte. With an odd length the last character is ignored, so 0aF
        // gives one byte, 10.
        val b = ByteArray(hex.length / 2)
        var i = 0
        var j = 0
        while (i < hex.length - 1) {
            val sub = hex.substring(i, i + 2)
            val `val` = Integer.parseInt(sub, 16)
            val k = 0xFF and `val`
            b[j] = k.toByte()
            i += 2
            j++
        }
        return b
    }


    fun concatArrays(first: ByteArray?, rest: ByteArray?): ByteArray? {
        val stream = ByteArrayOutputStream()
        try {
            stream.write(first)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            stream.write(rest)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stream.toByteArray()
    }

    fun hexStringToByteArray2(hexString: String): ByteArray {
        val hexChars = hexString.toCharArray()
        // As in hexStringToByteArray, the size is half the character count, so an odd final
        // character is dropped.
        val byteArray = ByteArray(hexChars.size / 2)

        for (i in 0 until hexChars.size - 1 step 2) {
            // high nibble shifted into place, -0x10 when the first char is not a hex digit
            byteArray[i / 2] = ((hexChars[i].digitToIntOrNull(16)?.shl(4) ?: -0x10) + hexChars[i + 1].digitToIntOrNull(16)!!).toByte()
        }

        return byteArray
    }

}
