/*
 * Refreshes the floor list and visit details for one institution by running both requests as async
 * children of the given scope.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun VisitorViewModel.updateCompanyAndFloor(
    coroutineScope: CoroutineScope,
    instId: Int,
    showToast: Boolean,
) {
    // Both calls launch their own uiScope coroutines and return at once, so awaitAll finishes once
    // the launches are made, not when the replies arrive.
    awaitAll(
        coroutineScope.async {
            invokeApiForMultiFloorList(instId.toString())
        },
        coroutineScope.async {
            callGetVisitApi(instId, showToast)
        }
    )
}
