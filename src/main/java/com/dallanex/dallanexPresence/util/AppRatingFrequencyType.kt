/*
 * Two frequency kinds, each a distinct single-bit value (0x02, 0x04).
 */
package com.dallanex.dallanexPresence.util

enum class AppRatingFrequencyType (val frequencyType:Int) {
    DAYS(0x02),
    SESSION(0x04)
}
