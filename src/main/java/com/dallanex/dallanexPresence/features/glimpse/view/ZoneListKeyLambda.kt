/*
 * Key lookup for the zone list that hands each index and its zone to the key function.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

internal class ZoneListKeyLambda(
    private val key: (Int, KSZoneInfo) -> Any,
    private val items: List<KSZoneInfo>
) : (Int) -> Any {
    /**
     * An index outside items throws before key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
