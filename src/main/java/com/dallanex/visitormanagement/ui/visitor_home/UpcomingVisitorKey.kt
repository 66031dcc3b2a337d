/*
 * Adapts a key function that takes an index and a card into one that takes only the index,
 * fetching the card from items.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity

@Composable
private fun UpcomingVisitorKey(
    key: (Int, DallanexIdentity) -> Any,
    items: List<DallanexIdentity>
): (Int) -> Any = { index: Int -> key(index, items[index]) }
