/*
 * Builds a tab click handler that animates the pager to the page index fixed at construction.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DigitalKeysTabClickAction(
    coroutineScope: CoroutineScope,
    pagerControllerState: PagerState,
    selectedPageIndex: Int
) : () -> Unit {

    private var scope: CoroutineScope? = null
    private var pagerState: PagerState? = null
    private var indexTab: Int = selectedPageIndex

    init {
        scope = coroutineScope
        pagerState = pagerControllerState
        indexTab = selectedPageIndex
    }

    /**
     * The scroll is a suspend call, so it runs in a coroutine launched in the captured scope; a
     * null scope or pager skips it.
     */
    override operator fun invoke() {
        scope?.launch { pagerState?.animateScrollToPage(indexTab) }
    }

}
