/*
 * Encodes device NFC state as an integer from 0 (not supported) to 2 (enabled).
 */
package com.dallanex.dallanexPresence.util

enum class NfcSupportAndEnabledState(val nfcSupportAndEnabledStateValue: Int) {
    NFC_NOT_SUPPORT(0),
    NFC_DISABLED(1),
    NFC_ENABLED(2),
}
