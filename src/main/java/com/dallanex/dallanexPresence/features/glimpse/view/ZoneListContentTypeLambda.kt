/*
 * Content-type lookup for the zone list that gives every row the type null.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

internal class ZoneListContentTypeLambda(
    private val items: List<KSZoneInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an index past the list end throws.
        items[index]
        return null
    }
}
