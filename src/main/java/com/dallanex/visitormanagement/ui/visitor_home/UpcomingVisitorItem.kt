/*
 * Builds the lazy-list item renderer for upcoming visitors. For each index, it takes that card
 * from items, so the index must be in range. It marks the card expanded when its id appears in
 * expandedCardIds and draws an ExpandableCard. The card's arrow callback reports to the view
 * model. Its options callback gets the network check, navigation and the shared delete-prompt
 * state. A card without an id is looked up as 0, the same id its arrow callback sends, so all such
 * cards share one expanded state.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dallanex.visitormanagement.ui.common.di.NetworkHelper
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity

@Composable
internal fun UpcomingVisitorItem(
    items: List<DallanexIdentity>,
    expandedCardIds: List<Int>,
    viewModel: VisitorViewModel,
    networkHelper: NetworkHelper,
    context: Context,
    navigate: (Int, String) -> Unit,
    showDeleteConfirmation: MutableState<Boolean>,
    indexToDelete: MutableState<Int>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val card = items[index]
    val cardIsExpanded = expandedCardIds.contains(card.entityId?.id ?: 0)

    ExpandableCard(
        card = card,
        onCardArrowClick = CardArrowClickAction(viewModel = viewModel, card = card),
        onCardOptionsClick = DeleteConfirmationHandler(
            networkHelper = networkHelper,
            context = context,
            navigate = navigate,
            card = card,
            index = index,
            showDeleteConfirmation = showDeleteConfirmation,
            indexToDelete = indexToDelete
        ),
        expanded = cardIsExpanded
    )
}
