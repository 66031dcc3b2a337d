/*
 * Adapts an index-based click callback to onSetCurrentClick, ignoring the index and always passing
 * a null floor and true.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import kotlin.jvm.internal.Lambda

internal class ElevatorFloorClick(private val onSetCurrentClick: Function2<KSElevatorFloor?, Boolean, Unit>) : Lambda<Unit>(1),
    Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        onSetCurrentClick(null, true)
    }
}
