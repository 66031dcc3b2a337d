/*
 * Animates the pager to page index 1, then runs the add-favourite callback only after that
 * suspending scroll returns.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun scrollToAddFavourites(pagerState: PagerState, onTapAddFav: () -> Unit) {
    pagerState.animateScrollToPage(1)
    onTapAddFav()
}
