/*
 * Turns bytes into uppercase hex text and asks the system keyguard service whether the device is
 * currently locked; both helpers keep no state.
 */
package com.dallanex.nfcsdk.common

import android.app.KeyguardManager
import android.content.Context

object Utils {
    private val HEX_CHARS_ARRAY = "0123456789ABCDEF".toCharArray()

    fun toHex(byteArray: ByteArray): String {
        val result = StringBuffer()

        byteArray.forEach {
            val octet = it.toInt()
            // Masking before the shift drops sign extension; byte 0xAB gives octet -85, high index
            // 10 and low index 11, so "AB".
            val firstIndex = (octet and 0xF0).ushr(4)
            val secondIndex = octet and 0x0F
            result.append(HEX_CHARS_ARRAY[firstIndex])
            result.append(HEX_CHARS_ARRAY[secondIndex])
        }

        return result.toString()
    }

    /**
     * Check keyguard is locked or not
     * @param context
     * @return Boolean
     */
    fun isKeyguardLocked(context: Context): Boolean {
        val mialerSystemService = context
            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return mialerSystemService.isKeyguardLocked
    }

}
