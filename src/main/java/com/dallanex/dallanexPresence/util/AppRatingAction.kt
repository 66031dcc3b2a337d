/*
 * Each rating action owns one distinct bit, so flags combine by OR.
 */
package com.dallanex.dallanexPresence.util

enum class AppRatingAction(val flag:Int) {
    TILE_OPENED(0x08),
    REMOTE_UNLOCK(0x10),
    GLIMPSE(0x20),
    ELEVATOR(0x40)
}
