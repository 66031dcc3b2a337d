/*
 * Holds a video entry's image resource id and its display name.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.locationfaq.data

data class VideoData(val srcImage: Int, val name: String)
